/*
 * Declares everything a room screen does with its chat: sending text, emoji and likes, sending
 * control messages to one user or to the whole room, and reading what arrives. The kick, like,
 * member and uid streams carry ConsumableValue wrappers, while the message list, connection flag
 * and online count are plain LiveData values. Members come as an RxJava Observable of user ids,
 * and the member and like counts as plain ints. updateChannelInfo ties the service to a room, and
 * destroy ends its use.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

import java.util.List;

/**
 * The chat and signalling of one live room over RTM (LiveChatManager), as the room's view model
 * passes it on.
 */
public interface LiveChatService {
    /** Joins the RTM channel of the room (after a fresh login). */
    void updateChannelInfo(LiveChannelInfo channelInfo);

    LiveData<List<BaseMessage>> getMessages();

    /**
     * Each send answers with its own LiveData<Boolean> for the caller to observe, rather than
     * taking a callback.
     */
    LiveData<Boolean> sendTextMessage(String content);

    LiveData<Boolean> sendEmojiWithUrl(EmojiGroup emojiGroup, EmojiUrl emojiUrl);

    LiveData<Boolean> sendEmoji(EmojiCategory emojiCategory, EmojiItem emojiItem);

    /** Sends a like to the room. */
    LiveData<Boolean> sendLikeMessage();

    void setUserMuted(String userId, boolean muted);

    /** Withdraws a user's messages in every client; a non-empty name is shown as a notice. */
    void setUserName(String userId, String userName);

    /** Sends the room's view count to the other clients. */
    void sendViewCount(int count);

    /** Sends the broadcasters' places (see MemberEvent). */
    void sendMemberEvent(int toUid, int fromUid);

    /** Asks one user to stop their audio. */
    void sendStopAudio(String userId);

    /** Tells one user that they are kicked. */
    void sendKick(String userId);

    void sendPeerAck(String targetUid, String targetUserId, int kickType);

    LiveData<ConsumableValue<KickReason>> getKickEvents();

    LiveData<ConsumableValue<LikeMessage>> getLikeMessages();

    LiveData<ConsumableValue<MemberEvent>> getMemberEvents();

    LiveData<ConsumableValue<List<Integer>>> getUidUpdates();

    LiveData<Boolean> getConnected();

    /** The member count the room's owner last sent. */
    LiveData<Integer> getOnlineCount();

    /** The user ids of the channel's members. */
    Observable<List<String>> getMembers();

    /** The most members seen in the channel at once. */
    int getMemberCount();

    /** The likes received since joining. */
    int getLikeCount();

    void destroy();
}
