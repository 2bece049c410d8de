/*
 * Single-method callback that receives a String message with its Session.
 */
package unnamed;

public interface SessionCallback {
    void onSessionMessage(Session session, String message);
}
