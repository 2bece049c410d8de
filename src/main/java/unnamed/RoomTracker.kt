/*
 * Holds one list per process; reset empties it, and track appends, keeping duplicates.
 */
package unnamed

/**
 * The rooms (by owner id) opened since the room screen started, in order.
 */
object RoomTracker {
    private val owners = ArrayList<String>()

    fun reset() {
        owners.clear()
    }

    fun track(ownerId: String) {
        owners.add(ownerId)
    }
}
