/*
 * Key that matches a listener by identity and a tag by value. hashCode uses identityHashCode so
 * that it agrees with the == check in equals. A null tag on this key makes both methods throw.
 */
package unnamed;

public final class ListenerKey<L> {
    public L key;
    public String tag;

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof ListenerKey)) {
            return false;
        } else {
            ListenerKey otherKey = (ListenerKey)other;
            return this.key == otherKey.key && this.tag.equals(otherKey.tag);
        }
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.key) * 31 + this.tag.hashCode();
    }
}
