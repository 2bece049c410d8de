/*
 * A plain holder whose public count starts at 0 until something sets it.
 */
package unnamed;

/**
 * The server's view count of a room ({"count": n}).
 */
public final class ViewCountResponse {
    public int count;

    public int getCount() {
        return this.count;
    }
}
