/*
 * Keeps one room's user state in a shared singleton: the broadcasters' uids in join order, a
 * user-id-to-account map, per-account states and the muted user ids as LiveData. The channel info
 * decides who the owner is, which both the role lookup and the acceptance of peer control messages
 * compare against. Uid positions and muted checks ask the RTC engine which account a uid belongs
 * to. The invite listener is held here for the room screen to replace or clear.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import io.agora.rtc.models.UserInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The users of one room: the broadcasters' uids in the RTC channel, the RTM account each user id
 * sends from, the users muted in the chat and each account's state. The app-wide instance relays
 * co-host invites to the room screen that listens.
 */
public final class LiveRoomUsers implements LiveUserManager {
    /**
     * One shared instance, so every caller sees the same uids, accounts, states and mutes.
     */
    public static final LiveRoomUsers instance = new LiveRoomUsers();

    public LiveChannelInfo channelInfo;
    public int status;
    /**
     * Keeps join order and ignores a repeated uid: adding 5, 9, then 5 again gives [5, 9], and
     * getNameForIndex(1) looks up 9.
     */
    public final LinkedHashSet<Integer> uids = new LinkedHashSet<>();
    /**
     * User id to RTM account; a second bindUser for the same id replaces the first.
     */
    public final Map<String, String> accounts = new HashMap<>();
    /**
     * Keyed by account, not user id; getUserRole falls back to 1 for an account never set here.
     */
    public final Map<String, Integer> userStates = new HashMap<>();
    /**
     * Starts as an empty set, and muteUser and unmuteUser only set fresh non-null copies, so the
     * reads below call contains without a null check.
     */
    public final MutableLiveData<Set<String>> mutedUsers = new MutableLiveData<>(Collections.<String>emptySet());
    public Function1<? super InviteBroadcastMessage, Unit> listener;

    /** Replaces the listener of invites; null stops the relay. */
    public final void setListener(Function1<? super InviteBroadcastMessage, Unit> listener) {
        this.listener = listener;
    }

    @Override
    public void updateChannelInfo(LiveChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    @Override
    public LiveChannelInfo getLiveChannelInfo() {
        return this.channelInfo;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    /** A broadcaster's uid joined the channel. */
    @Override
    public void addUid(int uid) {
        this.uids.add(uid);
    }

    /** A broadcaster's uid went offline. */
    @Override
    public void removeUid(int uid) {
        this.uids.remove(uid);
    }

    public final void removeUser(int uid) {
        this.uids.remove(uid);
    }

    @Override
    public void setUserState(int status, String account) {
        this.userStates.put(account, status);
    }

    /** The ids of the users muted in the chat. */
    @Override
    public LiveData<Set<String>> getMutedUsers() {
        return this.mutedUsers;
    }

    @Override
    public Set<Integer> getUidSet() {
        return this.uids;
    }

    /** 0 for the owner's account, otherwise the state last set for the account (1 when none). */
    @Override
    public int getUserRole(String account) {
        // The account is turned into a user id before comparing with the owner; before channelInfo
        // is set, the owner check is skipped. For example, with owner id 42, an account that maps
        // to 42 gives 0, an account set to 2 gives 2, and any other gives 1.
        if (this.channelInfo != null && this.channelInfo.getOwner().getId().equals(EmojiImageBinder.accountToUserId(account))) {
            return 0;
        }
        Integer state = this.userStates.get(account);
        return state != null ? state : 1;
    }

    /** Whether the user behind this RTC uid is muted in the chat. */
    @Override
    public boolean isMuted(int uid) {
        // The engine fills userInfo for the uid; if it knows no account for it, userAccount stays
        // null and the answer is false.
        UserInfo userInfo = new UserInfo();
        AgoraManager.instance.getEngine().getUserInfoByUid(uid, userInfo);
        return userInfo.userAccount != null && this.mutedUsers.getValue().contains(EmojiImageBinder.accountToUserId(userInfo.userAccount));
    }

    @Override
    public String getAccount(String userId) {
        return this.accounts.get(userId);
    }

    @Override
    public void bindUser(String userId, String account) {
        this.accounts.put(userId, account);
    }

    @Override
    public void muteUser(String userId) {
        // A new set, not the old one changed in place, so the value given out before stays as it
        // was and observers get a new value. LiveData.setValue must run on the main thread. Muting
        // someone already muted still sets an equal set and notifies again.
        Set<String> muted = new LinkedHashSet<>(this.mutedUsers.getValue());
        muted.add(userId);
        this.mutedUsers.setValue(muted);
    }

    @Override
    public void unmuteUser(String userId) {
        Set<String> muted = new LinkedHashSet<>(this.mutedUsers.getValue());
        muted.remove(userId);
        this.mutedUsers.setValue(muted);
    }

    /** Only the room's owner controls the others. */
    @Override
    public boolean shouldAcceptPeerMessage(String userId) {
        // Takes a user id, not an account, and is false until channelInfo is set.
        return this.channelInfo != null && this.channelInfo.getOwner().getId().equals(userId);
    }

    /** The RTM account of the broadcaster at this position of the channel, or null. */
    @Override
    public String getNameForIndex(int index) {
        // A copy of the set in join order, so an index counts the uids as they joined; an index
        // outside it gives null.
        ArrayList<Integer> list = new ArrayList<>(this.uids);
        if (index < 0 || index >= list.size()) {
            return null;
        }
        UserInfo userInfo = new UserInfo();
        AgoraManager.instance.getEngine().getUserInfoByUid(list.get(index), userInfo);
        return userInfo.userAccount;
    }

    /** Whether the current user is muted in this room's chat. */
    @Override
    public boolean isCurrentUserMuted() {
        // No current user id means not muted.
        String userId = ChatUserStore.INSTANCE.getCurrentUserId();
        return userId != null && this.mutedUsers.getValue().contains(userId);
    }
}
