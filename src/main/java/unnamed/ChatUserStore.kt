/*
 * A process-wide singleton holding the user's live-room state in memory. Lookups with a null id
 * answer false instead of failing. Invite states are LiveData per user, created at 0 on first
 * lookup and kept for the rest of the process.
 */
package unnamed

import androidx.lifecycle.LiveData
import org.lorbelix.persistence.User

/**
 * The state of the user in the live rooms: who they are, whom they follow and block, whose chat
 * they hid, their like hint and their co-host invites.
 */
object ChatUserStore {
    var currentUser: User? = null
    var active: Boolean = false
    var audienceMode: Boolean = false

    /** Set after the first like; shown as liked afterwards. */
    var isLikeHinted: Boolean = false

    private val blockedUsers = HashSet<String>()
    private val following = HashSet<String>()
    private val mutedUsers = HashSet<String>()

    val inviteStates = InviteStates()

    /**
     * inviteStates is left as it is, so invite states survive a reset.
     */
    fun reset() {
        currentUser = null
        active = false
        audienceMode = false
        isLikeHinted = false
        blockedUsers.clear()
        following.clear()
        mutedUsers.clear()
    }

    /**
     * Both a missing user and an empty id count as logged out.
     */
    fun isLoggedIn(): Boolean = !getCurrentUserId().isNullOrEmpty()

    fun getCurrentUserId(): String? = currentUser?.id

    /**
     * A null id never matches, not even when no user is set.
     */
    fun isCurrentUser(userId: String?): Boolean = userId != null && userId == getCurrentUserId()

    fun addBlockedUser(userId: String) {
        blockedUsers.add(userId)
    }

    fun isBlocked(userId: String?): Boolean = userId != null && userId in blockedUsers

    fun isFollowing(userId: String): Boolean = userId in following

    fun addFollowing(userId: String) {
        following.add(userId)
    }

    fun removeFollowing(userId: String) {
        following.remove(userId)
    }

    /** Hides the user's chat messages from now on. */
    fun muteUser(userId: String) {
        mutedUsers.add(userId)
    }

    fun isUserMuted(userId: String): Boolean = userId in mutedUsers

    /** Shows the user's chat messages again. */
    fun unmuteUser(userId: String) {
        mutedUsers.remove(userId)
    }

    /**
     * The co-host invite state of each user: 0 none, 1 an invite is being sent.
     */
    class InviteStates {
        /**
         * Entries are never removed, so every getInviteState call for a user returns the same
         * LiveValue and its observers keep seeing updates.
         */
        private val states = HashMap<String, LiveValue<Int>>()

        private fun stateOf(userId: String): LiveValue<Int> =
            states.getOrPut(userId) { LiveValue(0) }

        fun getInviteState(userId: String): LiveData<Int> = stateOf(userId)

        /**
         * Even a query creates the entry, leaving state 0 behind for that user.
         */
        fun isPending(userId: String): Boolean = stateOf(userId).value == 1

        fun markPending(userId: String) {
            stateOf(userId).value = 1
        }

        fun clearPending(userId: String) {
            stateOf(userId).value = 0
        }
    }
}
