/*
 * Keeps one live-chat session on the real-time messaging client: it logs in with the channel
 * info's token and account, joins the named channel, and sends or receives chat, mute, kick and
 * member messages. Incoming channel messages go through ChannelListener to dispatchMessage, which
 * hands control messages to handlers and appends the rest to a message list that is published
 * through LiveValue fields. Peer messages go through ClientListener and only raise kick or mute
 * events. Sending goes through sendAndObserve, which logs in again or rejoins when needed and
 * reports the outcome through a fresh LiveValue. updateChannelInfo must run before any method that
 * reads channelInfo, and destroy leaves the channel and unregisters the client listener.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.galrino.gtvapp.R;
import org.lorbelix.GApplication;
import org.lorbelix.persistence.SimpleUser;
import org.lorbelix.persistence.SimpleUserManager;
import org.lorbelix.persistence.User;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Responsible for chat client lifecycle, message dispatch and exposing LiveData.
 */
public final class LiveChatManager implements LiveChatService {

    /**
     * Full chat history in arrival order; appendMessage replaces it with a new list on every
     * append, so observers always get a new instance.
     */
    private final LiveValue<List<BaseMessage>> messagesLiveData = new LiveValue<>();
    /**
     * List positions of messages whose content handleUserNameChange blanked, wrapped so each
     * update is handled once.
     */
    private final LiveValue<ConsumableValue<List<Integer>>> uidListLiveData = new LiveValue<>();
    private final LiveValue<ConsumableValue<MemberEvent>> memberEventLiveData = new LiveValue<>();
    private final LiveValue<ConsumableValue<LikeMessage>> likeMessageLiveData = new LiveValue<>();
    /**
     * loggedIn and joined are set only from the login and join callbacks; sendAndObserve reads
     * them to choose between logging in again, rejoining or sending at once.
     */
    private final AtomicBoolean loggedIn = new AtomicBoolean(false);
    private final AtomicBoolean joined = new AtomicBoolean(false);
    /**
     * Starts false and then follows the result of each join attempt.
     */
    private final LiveValue<Boolean> connectedLiveData = new LiveValue<>(Boolean.FALSE);
    private final LiveValue<ConsumableValue<KickReason>> kickEventLiveData = new LiveValue<>();
    private final LiveValue<Integer> memberCountLiveData = new LiveValue<>();
    /**
     * Maps a sender id to the messages appended under that id and their list positions, so
     * handleUserNameChange can find them later; positions stay valid because appendMessage only
     * adds at the end.
     */
    private final HashMap<String, List<MessageIndex>> messagesByKey = new HashMap<>();
    private LiveChannelInfo channelInfo;
    private RtmChannel rtmChannel;
    private User currentUser;
    private int connectionState;
    /**
     * Highest count reported by onMemberCountUpdated; it only grows.
     */
    private int memberCount;
    /**
     * Counts every LikeMessage passed to appendMessage, including those then dropped because their
     * sender is muted.
     */
    private int likeCount;
    private final LiveUserManager liveUserManager;
    private final RtmClientListener clientListener;

    public LiveChatManager(LiveUserManager liveUserManager) {
        this.liveUserManager = liveUserManager;
        // Created but never used.
        new LiveValue<>();
        // The listener is registered with the shared RtmClientManager here and removed only in
        // destroy, so every instance must be destroyed to stop receiving peer messages.
        clientListener = new ClientListener();
        RtmClientManager.INSTANCE.addListener(clientListener);
    }

    /**
     * Listener for a single channel; joinChannel creates a new one for each channel it creates.
     */
    public final class ChannelListener extends ChannelEventListener {

        @Override
        public void onMemberCountUpdated(int count) {
            super.onMemberCountUpdated(count);
            // Keeps the maximum seen, e.g. updates of 5, 3 and 7 leave memberCount at 7.
            if (memberCount < count) {
                memberCount = count;
            }
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember fromMember) {
            if (rtmMessage != null) {
                // Binds the normalized user id to the raw member account before the message is
                // parsed, so liveUserManager can resolve the sender of what follows.
                if (fromMember != null && fromMember.getUserId() != null) {
                    String normalizedUserId = EmojiImageBinder.accountToUserId(fromMember.getUserId());
                    liveUserManager.bindUser(normalizedUserId, fromMember.getUserId());
                }
                BaseMessage message = ChatMessageCodec.INSTANCE.parseMessage(rtmMessage);
                dispatchMessage(message);
            }
        }
    }

    public final class ClientListener extends PeerMessageListener {

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            EmojiImageBinder.runOnMainThread(() -> {
                connectionState = state;
                return Unit.INSTANCE;
            });
        }

        @Override
        public void onMessageReceived(RtmMessage message, String senderId) {
            String normalizedSender = EmojiImageBinder.accountToUserId(senderId);
            // Peer messages from senders that liveUserManager rejects are dropped before anything
            // else is checked.
            if (!liveUserManager.shouldAcceptPeerMessage(normalizedSender)) {
                return;
            }
            // Returns early when ChatUserStore's current user id equals the channel owner's id,
            // with two nulls also counting as equal; in that case no kick or mute event is raised.
            if (Objects.equals(ChatUserStore.INSTANCE.getCurrentUserId(), currentUser != null ? currentUser.getId() : null)) {
                return;
            }
            // The message text itself is the command: only the two exact strings below raise an
            // event, and any other text is ignored.
            String messageType = message.getText();
            if (messageType == null) {
                return;
            }
            if (!messageType.equals("LIVE_CHAT_MESSAGE_FOR_KICK_MEMBER")) {
                if (messageType.equals("LIVE_CHAT_MESSAGE_FOR_STOP_AUDIO")) {
                    // MUTE for stop-audio and KICKED for kick-member, each wrapped so an observer
                    // consumes it a single time.
                    kickEventLiveData.setValue(new ConsumableValue<>(KickReason.MUTE));
                }
            } else {
                kickEventLiveData.setValue(new ConsumableValue<>(KickReason.KICKED));
            }
        }
    }

    @Override
    public void sendStopAudio(String userId) {
        // Sent peer-to-peer to the one user rather than to the channel, with no result callback.
        RtmMessage message = ChatMessageCodec.INSTANCE.createStopAudioMessage();
        RtmClientManager.INSTANCE.getActiveClient().sendMessageToPeer(userId, message, new SendMessageOptions(), null);
    }

    @Override
    public void setUserMuted(String userId, boolean muted) {
        // Broadcast to the channel when one exists; an unmute also clears the local mute record,
        // even when nothing could be sent.
        RtmMessage message = ChatMessageCodec.INSTANCE.createMuteMessage(userId, muted);
        if (rtmChannel != null) {
            rtmChannel.sendMessage(message, null);
        }
        if (!muted) {
            ChatUserStore.INSTANCE.unmuteUser(userId);
        }
    }

    /**
     * Logs out and then logs in whatever the logout result, so the client tries a fresh login
     * whether or not it was logged in; the callback only ever gets the login result.
     */
    public void relogin(Function1<? super Boolean, Unit> callback) {
        RtmClientManager.INSTANCE.getActiveClient().logout(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                login(callback);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                login(callback);
            }
        });
    }

    /**
     * Needs channelInfo to be set; loggedIn is updated to match the outcome before the callback
     * runs.
     */
    private void login(Function1<? super Boolean, Unit> callback) {
        RtmClientManager.INSTANCE.getActiveClient().login(channelInfo.getToken(), channelInfo.getAccount(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                loggedIn.set(true);
                if (callback != null) {
                    callback.invoke(true);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                loggedIn.set(false);
                if (callback != null) {
                    callback.invoke(false);
                }
            }
        });
    }

    /**
     * Overwrites rtmChannel with a new channel for channelInfo's channel name, so callers leave
     * the old channel first, as updateChannelInfo and sendAndObserve do. When the client returns
     * no channel, failure is reported synchronously.
     */
    public void joinChannel(Function1<? super Boolean, Unit> callback) {
        RtmClient client = RtmClientManager.INSTANCE.getActiveClient();
        rtmChannel = client.createChannel(channelInfo.getChannelName(), new ChannelListener());

        if (rtmChannel == null) {
            joined.set(false);
            connectedLiveData.setValue(false);
            if (callback != null) {
                callback.invoke(false);
            }
            return;
        }

        rtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                // The join notice goes out before joined is set; publishToChannel only checks
                // rtmChannel, which is already assigned, so the notice can be sent.
                sendJoinNotice();
                joined.set(true);
                connectedLiveData.setValue(true);
                if (callback != null) {
                    callback.invoke(true);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                joined.set(false);
                connectedLiveData.setValue(false);
                if (callback != null) {
                    callback.invoke(false);
                }
            }
        });
    }

    /**
     * Synchronized on this, as is updateUserInfo. Hidden, user-info, member-count, member-event,
     * mute and user-name messages are consumed by their handlers; a LikeMessage raises a like
     * event and then falls through to be appended, like every other type.
     */
    public void dispatchMessage(BaseMessage message) {
        synchronized (this) {
            if (message instanceof HiddenMessage) {
                return;
            }
            if (message instanceof UserInfoUpdateMessage) {
                updateUserInfo((UserInfoUpdateMessage) message);
                return;
            }
            if (message instanceof RtmMessageEnvelope) {
                // The envelope's code is what gets published as the online count.
                memberCountLiveData.setValue(((RtmMessageEnvelope) message).getCode());
                return;
            }
            if (message instanceof MemberEvent) {
                memberEventLiveData.setValue(new ConsumableValue<>((MemberEvent) message));
                return;
            }
            if (message instanceof MuteMessage) {
                handleMuteEvent((MuteMessage) message);
                return;
            }
            if (message instanceof UserNameMessage) {
                handleUserNameChange((UserNameMessage) message);
                return;
            }
            if (message instanceof LikeMessage) {
                likeMessageLiveData.setValue(new ConsumableValue<>((LikeMessage) message));
            }
            appendMessage(message);
        }
    }

    public void handleMuteEvent(MuteMessage message) {
        // The muted flag picks liveUserManager's mute or unmute; an unmute also clears
        // ChatUserStore's record, so appendMessage accepts that sender's messages again.
        if (message.isMuted()) {
            liveUserManager.muteUser(message.getUserId());
        } else {
            liveUserManager.unmuteUser(message.getUserId());
        }
        if (!message.isMuted()) {
            ChatUserStore.INSTANCE.unmuteUser(message.getUserId());
        }
    }

    /**
     * Marks the user muted in ChatUserStore so later messages from them are dropped by
     * appendMessage, blanks the content of each earlier message in place, and publishes their list
     * positions so views can redraw those rows; e.g. earlier messages at positions 2 and 5 yield
     * [2, 5].
     */
    public void handleUserNameChange(UserNameMessage message) {
        List<MessageIndex> messageIndexes = messagesByKey.get(message.getUserId());
        // A copy, so the loops below work on a fixed list even if the original grows.
        List<MessageIndex> indexes = messageIndexes != null ? CollectionsKt.toList(messageIndexes) : null;
        ChatUserStore.INSTANCE.muteUser(message.getUserId());
        if (indexes != null) {
            for (MessageIndex index : indexes) {
                index.getMessage().clearContent();
            }
        }
        // With no earlier messages nothing is published.
        boolean shouldUpdate = indexes == null || indexes.isEmpty();
        if (!shouldUpdate) {
            List<Integer> indices = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(indexes, 10));
            for (MessageIndex item : indexes) {
                indices.add(item.getIndex());
            }
            uidListLiveData.setValue(new ConsumableValue<List<Integer>>(indices));
        }
        // The notice itself is appended only when it carries a non-empty name.
        if (message.getName().length() > 0) {
            appendMessage(message);
        }
    }

    public void sendJoinNotice() {
        // Nothing is sent when the current user id is empty. After a successful send,
        // publishToChannel dispatches the notice locally as a UserInfoUpdateMessage, which updates
        // the user store instead of being appended.
        if (channelInfo.getCurrentUser().getId().length() > 0) {
            User owner = channelInfo.getCurrentUser();
            RtmMessage message = ChatMessageCodec.INSTANCE.createJoinRoomMessage(GApplication.getInstance(), owner);
            UserInfoUpdateMessage joinMessage = new UserInfoUpdateMessage(new SenderInfo(owner.getId(), owner.getHeadPic(), owner.getNickname(), GApplication.getInstance().getString(R.string.join_live_room)), message);
            publishToChannel(new LiveValue<>(), joinMessage);
        }
    }

    private void publishMessage(LiveValue<Boolean> result, BaseMessage message) {
        publishToChannel(result, message);
    }

    /**
     * Only the three sender-bearing types yield a sender id; any other message keeps "" and is
     * neither filtered by mute nor indexed.
     */
    public void appendMessage(BaseMessage message) {
        if (message instanceof LikeMessage) {
            likeCount++;
        }
        String senderId = "";
        if (message instanceof UserMessage) {
            senderId = ((UserMessage) message).getSender().getUserId();
        } else if (message instanceof EmojiInfoMessage) {
            senderId = ((EmojiInfoMessage) message).getSender().getUserId();
        } else if (message instanceof ChatMessage) {
            senderId = ((ChatMessage) message).getSender().getUserId();
        }
        if (senderId.length() > 0 && ChatUserStore.INSTANCE.isUserMuted(senderId)) {
            return;
        }
        // A new list is built and filled from the current value, so the list observers already
        // hold is never changed.
        List<BaseMessage> list = new LinkedList<>();
        List<BaseMessage> existing = messagesLiveData.getValue();
        if (existing != null) {
            list.addAll(existing);
        }
        list.add(message);
        if (senderId.length() > 0) {
            List<MessageIndex> indexList = messagesByKey.get(senderId);
            if (indexList == null) {
                indexList = new LinkedList<>();
                messagesByKey.put(senderId, indexList);
            }
            // The position is the new message's index, size minus one; e.g. appending to a list of
            // 3 records position 3.
            indexList.add(new MessageIndex(message, list.size() - 1));
        }
        messagesLiveData.setValue(list);
    }

    public synchronized void updateUserInfo(UserInfoUpdateMessage message) {
        // Copies sender id, avatar and nickname into SimpleUserManager.
        SimpleUser simpleUser = new SimpleUser(message.getSender().getUserId(), message.getSender().getAvatar(), message.getSender().getNickname());
        SimpleUserManager.INSTANCE.updateUser(simpleUser);
    }

    // A uid of 0 stands for the local account; a negative uid leaves uid and account unset.
    public RtmMessage buildMemberEventMessage(int toUid, int fromUid) {
        String fromAccount = null;
        String toAccount = null;
        Integer resolvedFromUid = null;
        Integer resolvedToUid = null;
        if (toUid > 0) {
            resolvedToUid = Integer.valueOf(toUid);
            toAccount = getAccountByUid(toUid);
        } else if (toUid == 0) {
            toAccount = channelInfo.getAccount();
            resolvedToUid = getUidByAccount(channelInfo.getAccount());
        }
        if (fromUid > 0) {
            resolvedFromUid = Integer.valueOf(fromUid);
            fromAccount = getAccountByUid(fromUid);
        } else if (fromUid == 0) {
            fromAccount = channelInfo.getAccount();
            resolvedFromUid = getUidByAccount(channelInfo.getAccount());
        }

        // Unresolved uids become 0 and an unresolved fromAccount becomes "", while toAccount may
        // stay null; e.g. toUid 42 and fromUid 0 give to = (42, account of 42) and from = (local
        // uid, local account).
        int fromUidValue = resolvedFromUid != null ? resolvedFromUid.intValue() : 0;
        int toUidValue = resolvedToUid != null ? resolvedToUid.intValue() : 0;
        String fromAccountValue = fromAccount != null ? fromAccount : "";
        return ChatMessageCodec.INSTANCE.createMessageV2(toUidValue, toAccount, fromUidValue, fromAccountValue);
    }

    /**
     * Fills a fresh UserInfo from the RTC engine and returns its userAccount field.
     */
    public String getAccountByUid(int uid) {
        RtcEngine engine = AgoraManager.instance.getEngine();
        UserInfo info = new UserInfo();
        engine.getUserInfoByUid(uid, info);
        return info.userAccount;
    }

    /**
     * The reverse lookup through the same engine, returning the filled uid field.
     */
    public int getUidByAccount(String account) {
        RtcEngine engine = AgoraManager.instance.getEngine();
        UserInfo info = new UserInfo();
        engine.getUserInfoByUserAccount(account, info);
        return info.uid;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public int getMemberCount() {
        return memberCount;
    }

    @Override
    public void setUserName(String userId, String userName) {
        RtmMessage message = ChatMessageCodec.INSTANCE.createDeleteUserMessage(userId, userName);
        if (rtmChannel != null) {
            rtmChannel.sendMessage(message, null);
        }
        dispatchMessage(new UserNameMessage(userId, userName, message));
    }

    @Override
    public void destroy() {
        // Leaves the channel before unregistering the client listener.
        leaveChannel();
        RtmClientManager.INSTANCE.removeListener(clientListener);
    }

    @Override
    public void updateChannelInfo(LiveChannelInfo channelInfo) {
        // The info and owner are stored first because relogin and joinChannel read channelInfo.
        this.channelInfo = channelInfo;
        currentUser = channelInfo.getOwner();
        // The client can't create a channel it still holds: the old one is released first, here
        // and not in the client's callbacks.
        leaveChannel();
        // The join runs only after a successful login; with a null callback, join failures show
        // only through the connected LiveValue.
        relogin(success -> {
            if (success) {
                joinChannel(null);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void sendViewCount(int count) {
        // Channel-only; skipped when there is no channel.
        RtmMessage message = ChatMessageCodec.INSTANCE.createUpdateGuideMessage(count);
        if (rtmChannel != null) {
            rtmChannel.sendMessage(message, null);
        }
    }

    @Override
    public void sendMemberEvent(int toUid, int fromUid) {
        RtmMessage message = buildMemberEventMessage(toUid, fromUid);
        if (rtmChannel != null) {
            rtmChannel.sendMessage(message, null);
        }
    }

    @Override
    public void sendKick(String senderUserId) {
        // Sent peer-to-peer to the one user, not to the channel.
        RtmMessage message = ChatMessageCodec.INSTANCE.createKickMemberMessage();
        RtmClientManager.INSTANCE.getActiveClient().sendMessageToPeer(senderUserId, message, new SendMessageOptions(), null);
    }

    @Override
    public void sendPeerAck(String targetUid, String targetUserId, int kickType) {
        RtmMessage message = ChatMessageCodec.INSTANCE.createKickMemberMessage();
        RtmClientManager.INSTANCE.getActiveClient().sendMessageToPeer(targetUid, message, new SendMessageOptions(), null);
    }

    /**
     * Clears the field even when it was already null, so the next joinChannel starts from a new
     * channel.
     */
    public void leaveChannel() {
        if (rtmChannel != null) {
            rtmChannel.leave(null);
            rtmChannel.release();
        }
        rtmChannel = null;
    }

    /**
     * Three paths: not logged in leads to login, join, then send; logged in without a channel or
     * not joined leads to dropping any stale channel, joining, then sending; otherwise the message
     * is sent at once. Any failure along the way sets false on the returned LiveValue.
     */
    public LiveData<Boolean> sendAndObserve(BaseMessage message) {
        LiveValue<Boolean> result = new LiveValue<>();

        if (loggedIn.get()) {
            if (rtmChannel == null || !joined.get()) {
                leaveChannel();
                joinAndSend(result, message);
            } else {
                publishMessage(result, message);
            }
        } else {
            reconnectAndSend(result, message);
        }

        return result;
    }

    /**
     * On success the message also goes through dispatchMessage as if it had been received, so the
     * sender's own messages appear in the list only after the channel confirms delivery. With no
     * channel, false is reported at once.
     */
    public void publishToChannel(LiveValue<Boolean> result, BaseMessage message) {
        if (rtmChannel != null) {
            rtmChannel.sendMessage(message.getRtmMessage(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {
                    result.setValue(true);
                    dispatchMessage(message);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    result.setValue(false);
                }
            });
        } else {
            result.setValue(false);
        }
    }

    @Override
    public LiveData<List<BaseMessage>> getMessages() {
        return messagesLiveData;
    }

    @Override
    public LiveData<Boolean> sendTextMessage(String content) {
        // The wire message and the local copy carry the same sender details, so the local echo
        // matches what others receive.
        User owner = channelInfo.getCurrentUser();
        RtmMessage message = ChatMessageCodec.INSTANCE.createNormalMessage(owner, content);
        return sendAndObserve(new UserMessage(new SenderInfo(owner.getId(), owner.getHeadPic(), owner.getNickname(), content), message));
    }

    @Override
    public LiveData<Boolean> sendEmojiWithUrl(EmojiGroup emojiInfo, EmojiUrl emojiUrl) {
        User owner = channelInfo.getCurrentUser();
        RtmMessage message = ChatMessageCodec.INSTANCE.createSendEmojiMessage(owner, emojiInfo, emojiUrl);
        // The local id is the emoji group id and the url joined by "/", e.g. group 12 gives "12/"
        // followed by the url.
        return sendAndObserve(new EmojiInfoMessage(emojiInfo.getId() + "/" + emojiUrl.getUrl(), new SenderInfo(owner.getId(), owner.getHeadPic(), owner.getNickname(), ChatMessageCodec.INSTANCE.buildEmojiTag(emojiInfo, emojiUrl)), message));
    }

    @Override
    public LiveData<Boolean> sendEmoji(EmojiCategory emojiClass, EmojiItem emojiItem) {
        User owner = channelInfo.getCurrentUser();
        RtmMessage message = ChatMessageCodec.INSTANCE.createNewEmojiMessage(owner, emojiClass, emojiItem);
        return sendAndObserve(new ChatMessage(emojiItem, new SenderInfo(owner.getId(), owner.getHeadPic(), owner.getNickname(), null), message));
    }

    @Override
    public LiveData<Integer> getOnlineCount() {
        return memberCountLiveData;
    }

    @Override
    public LiveData<ConsumableValue<KickReason>> getKickEvents() {
        return kickEventLiveData;
    }

    @Override
    public LiveData<ConsumableValue<LikeMessage>> getLikeMessages() {
        return likeMessageLiveData;
    }

    @Override
    public LiveData<ConsumableValue<MemberEvent>> getMemberEvents() {
        return memberEventLiveData;
    }

    @Override
    public LiveData<Boolean> sendLikeMessage() {
        User owner = channelInfo.getCurrentUser();
        RtmMessage message = ChatMessageCodec.INSTANCE.createZanMessage(owner);
        return sendAndObserve(new LikeMessage(new SenderInfo(owner.getId(), owner.getHeadPic(), owner.getNickname(), null), message));
    }

    @Override
    public LiveData<ConsumableValue<List<Integer>>> getUidUpdates() {
        return uidListLiveData;
    }

    @Override
    public LiveData<Boolean> getConnected() {
        return connectedLiveData;
    }

    private void joinAndSend(LiveValue<Boolean> result, BaseMessage message) {
        // A failed join ends the send with false; a successful one publishes the message.
        joinChannel(success -> {
            if (success) {
                publishMessage(result, message);
            } else {
                result.setValue(false);
            }
            return Unit.INSTANCE;
        });
    }

    public void reconnectAndSend(LiveValue<Boolean> result, BaseMessage message) {
        // Used when not logged in: login, then join, then send, each step only after the previous
        // succeeds.
        relogin(success -> {
            if (success) {
                joinAndSend(result, message);
            } else {
                result.setValue(false);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public Observable<List<String>> getMembers() {
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) {
                // The channel is read when a subscriber arrives, not when getMembers is called;
                // with no channel the subscriber gets one empty list and completion.
                RtmChannel channel = rtmChannel;
                if (channel != null) {
                    channel.getMembers((ResultCallback) new MembersCallback(emitter));
                } else {
                    emitter.onNext(CollectionsKt.emptyList());
                    emitter.onComplete();
                }
            }
        });
    }
}
