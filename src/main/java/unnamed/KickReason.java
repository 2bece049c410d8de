/*
 * Two fixed values, KICKED and MUTE, with no fields or methods.
 */
package unnamed;

/**
 * Why the room's owner sent this user a control message.
 */
public enum KickReason {
    KICKED,
    MUTE
}
