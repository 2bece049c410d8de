/*
 * The room user state that the view model and the chat share: the channel info, the broadcasters'
 * uids in the RTC channel, the user id to RTM account map, per-account states and roles, and the
 * muted user ids as observable LiveData. getNameForIndex maps a position among the uids to an
 * account, and isMuted answers for an RTC uid rather than a user id.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Set;

/**
 * The users of one live room: their RTM accounts, roles, mutes and the room's state, as the
 * room's view model and the chat pass it on.
 */
public interface LiveUserManager {
    void updateChannelInfo(LiveChannelInfo channelInfo);

    LiveChannelInfo getLiveChannelInfo();

    void setStatus(int status);

    void addUid(int uid);

    void removeUid(int uid);

    void setUserState(int status, String account);

    LiveData<Set<String>> getMutedUsers();

    Set<Integer> getUidSet();

    int getUserRole(String account);

    boolean isMuted(int uid);

    /** The RTM account of a user id, as bindUser recorded it. */
    String getAccount(String userId);

    /** Records the RTM account a user id sends from. */
    void bindUser(String userId, String account);

    void muteUser(String userId);

    void unmuteUser(String userId);

    /** Whether control messages (kick, stop audio) from this user are obeyed. */
    boolean shouldAcceptPeerMessage(String userId);

    /**
     * The RTM account at this position among getUidSet()'s uids, or null when the position is out
     * of range.
     */
    String getNameForIndex(int index);

    boolean isCurrentUserMuted();
}
