/*
 * Holds a resource id constant named view_tree_lifecycle_owner.
 */
package unnamed;

public final class ResourceIds {
    public static final int view_tree_lifecycle_owner;

    static {
        view_tree_lifecycle_owner = 2131362665;
    }
}
