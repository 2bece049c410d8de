/*
 * Declares a single constant, the only row type defined here.
 */
package unnamed;

/** The view types of the invite lists' rows. */
public enum ViewType {
    TYPE_LIVE_ROOM_INVITE_USER
}
