/*
 * One shared nullable Runnable; any caller can read or replace it.
 */
package unnamed

/**
 * Holds the hook that leaves the open room, set by the room screen while it is open.
 */
class LeaveHookHolder {
    companion object {
        var onLeave: Runnable? = null
    }
}
