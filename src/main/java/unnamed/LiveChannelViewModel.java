/*
 * Holds the state of one live channel screen: channel info restored from a Bundle, a
 * once-per-second countdown of time left and passed, and the progress of injecting a video or
 * image stream into the room, each exposed as LiveData. User and chat calls are forwarded to the
 * injected LiveUserManager and LiveChatService, and each Success that flows through channelResult
 * is pushed into both via updateChannelInfo. Injection, image streaming and player deletion go
 * through LiveRoomApi. Each of these requests takes a new requestSeq value, and the injection and
 * image-stream callbacks act only while that value is still the latest. restoreChannel must
 * succeed before startCountdown or saveChannelInfo, which throw without channel info.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.util.Size;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.lorbelix.GApplication;
import org.lorbelix.persistence.GrpcResult;
import org.lorbelix.persistence.NotifyUiBody;
import org.lorbelix.persistence.StartImageStreamResult;
import org.lorbelix.persistence.User;

public final class LiveChannelViewModel extends ViewModel implements LiveChatService, LiveUserManager {
    /**
     * Target of the user-related interface methods.
     */
    public final LiveUserManager liveUserManager;
    /**
     * Target of the chat-related interface methods, including setUserMuted and setUserName.
     */
    public final LiveChatService messageManager;
    public final MutableLiveData<User> userMutable = new MutableLiveData<>();
    public final LiveData<User> user = userMutable;
    /**
     * Seconds left; each tick lowers it by one, never below zero.
     */
    public final MutableLiveData<Integer> _timeLeft = new MutableLiveData<>();
    public final LiveData<Integer> timeLeft = _timeLeft;
    /**
     * Seconds elapsed; each tick raises it by one.
     */
    public final MutableLiveData<Integer> _timePassed = new MutableLiveData<>();
    public final LiveData<Integer> timePassed = _timePassed;
    /**
     * Written only by restoreChannel; channelResult is the mapped view that outside code observes.
     */
    public final MutableLiveData<ChannelResult<LiveChannelInfo>> channelResultMutable = new MutableLiveData<>();
    public final LiveData<ChannelResult<LiveChannelInfo>> channelResult;
    public final MutableLiveData<String> streamIdMutable = new MutableLiveData<>();
    public final LiveData<String> streamId = streamIdMutable;
    public final MutableLiveData<String> imageUrlMutable = new MutableLiveData<>();
    public final LiveData<String> imageUrl = imageUrlMutable;
    public final MutableLiveData<String> videoUrlMutable = new MutableLiveData<>();
    public final LiveData<String> videoUrl = videoUrlMutable;
    public final MutableLiveData<InjectionState> injectionStateMutable;
    public final LiveData<InjectionState> injectionState;
    public final MutableLiveData<RemovalState> removalStateMutable;
    public final LiveData<RemovalState> removalState;
    public final MutableLiveData<ConsumableValue<InviteBroadcastMessage>> inviteMutable = new MutableLiveData<>();
    public final LiveData<ConsumableValue<InviteBroadcastMessage>> invite = inviteMutable;
    /**
     * Main-looper handler that carries only tick messages with what equal to 0.
     */
    public final Handler handler;
    public final ChannelHelper helper = new ChannelHelper();
    public boolean isStreaming;
    /**
     * Set only when restoreChannel succeeds; stream calls check it for null first, and
     * startCountdown and saveChannelInfo throw when it is unset.
     */
    public LiveChannelInfo channelInfo;
    /**
     * Sender ids already posted through handleInvite, so that each sender is posted only once
     * along that path.
     */
    public final HashSet<String> seenInviteIds = new HashSet<>();
    /**
     * Raised by startInjection, startImageStream and deletePlayer; a callback compares its
     * captured value with this one to decide whether its reply is still current.
     */
    public long requestSeq;

    @Override
    public void updateChannelInfo(LiveChannelInfo liveChannelInfo) {
        // Both managers receive the same info so that the user and chat sides agree on the
        // channel.
        Intrinsics.checkNotNullParameter(liveChannelInfo, "liveChannelInfo");
        this.liveUserManager.updateChannelInfo(liveChannelInfo);
        this.messageManager.updateChannelInfo(liveChannelInfo);
    }

    @Override
    public LiveChannelInfo getLiveChannelInfo() {
        // Read from the user manager only; the message manager keeps its own copy.
        return this.liveUserManager.getLiveChannelInfo();
    }

    /**
     * This method and the ones after it up to isCurrentUserMuted only forward to liveUserManager;
     * the null checks throw on null arguments before anything is forwarded.
     */
    @Override
    public void setStatus(int status) {
        this.liveUserManager.setStatus(status);
    }

    @Override
    public void addUid(int uid) {
        this.liveUserManager.addUid(uid);
    }

    @Override
    public void removeUid(int uid) {
        this.liveUserManager.removeUid(uid);
    }

    @Override
    public void setUserState(int status, String account) {
        Intrinsics.checkNotNullParameter(account, "account");
        this.liveUserManager.setUserState(status, account);
    }

    @Override
    public LiveData<Set<String>> getMutedUsers() {
        return this.liveUserManager.getMutedUsers();
    }

    @Override
    public Set<Integer> getUidSet() {
        return this.liveUserManager.getUidSet();
    }

    @Override
    public int getUserRole(String account) {
        Intrinsics.checkNotNullParameter(account, "account");
        return this.liveUserManager.getUserRole(account);
    }

    @Override
    public boolean isMuted(int uid) {
        return this.liveUserManager.isMuted(uid);
    }

    @Override
    public String getAccount(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return this.liveUserManager.getAccount(userId);
    }

    @Override
    public void bindUser(String userId, String account) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(account, "account");
        this.liveUserManager.bindUser(userId, account);
    }

    @Override
    public void unmuteUser(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.liveUserManager.unmuteUser(userId);
    }

    @Override
    public void muteUser(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.liveUserManager.muteUser(userId);
    }

    @Override
    public boolean shouldAcceptPeerMessage(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return this.liveUserManager.shouldAcceptPeerMessage(userId);
    }

    @Override
    public String getNameForIndex(int index) {
        return this.liveUserManager.getNameForIndex(index);
    }

    @Override
    public boolean isCurrentUserMuted() {
        return this.liveUserManager.isCurrentUserMuted();
    }

    @Override
    public void setUserMuted(String userId, boolean isMuted) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.messageManager.setUserMuted(userId, isMuted);
    }

    @Override
    public void setUserName(String userId, String name) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.messageManager.setUserName(userId, name);
    }

    @Override
    public void sendPeerAck(String account, String userId, int kickType) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.messageManager.sendPeerAck(account, userId, kickType);
    }

    @Override
    public void sendViewCount(int count) {
        this.messageManager.sendViewCount(count);
    }

    @Override
    public void sendMemberEvent(int fullscreenUid, int speakerUid) {
        this.messageManager.sendMemberEvent(fullscreenUid, speakerUid);
    }

    @Override
    public void sendStopAudio(String account) {
        Intrinsics.checkNotNullParameter(account, "account");
        this.messageManager.sendStopAudio(account);
    }

    @Override
    public void sendKick(String account) {
        Intrinsics.checkNotNullParameter(account, "account");
        this.messageManager.sendKick(account);
    }

    @Override
    public LiveData<List<BaseMessage>> getMessages() {
        return this.messageManager.getMessages();
    }

    @Override
    public LiveData<ConsumableValue<MemberEvent>> getMemberEvents() {
        return this.messageManager.getMemberEvents();
    }

    @Override
    public LiveData<ConsumableValue<LikeMessage>> getLikeMessages() {
        return this.messageManager.getLikeMessages();
    }

    @Override
    public LiveData<Boolean> sendLikeMessage() {
        return this.messageManager.sendLikeMessage();
    }

    @Override
    public LiveData<ConsumableValue<KickReason>> getKickEvents() {
        return this.messageManager.getKickEvents();
    }

    @Override
    public LiveData<ConsumableValue<List<Integer>>> getUidUpdates() {
        return this.messageManager.getUidUpdates();
    }

    @Override
    public LiveData<Boolean> getConnected() {
        return this.messageManager.getConnected();
    }

    @Override
    public LiveData<Integer> getOnlineCount() {
        return this.messageManager.getOnlineCount();
    }

    @Override
    public LiveData<Boolean> sendTextMessage(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        return this.messageManager.sendTextMessage(msg);
    }

    @Override
    public io.reactivex.Observable<List<String>> getMembers() {
        return this.messageManager.getMembers();
    }

    @Override
    public int getMemberCount() {
        return this.messageManager.getMemberCount();
    }

    @Override
    public int getLikeCount() {
        return this.messageManager.getLikeCount();
    }

    @Override
    public void destroy() {
        this.messageManager.destroy();
    }

    @Override
    public LiveData<Boolean> sendEmojiWithUrl(EmojiGroup emojiInfo, EmojiUrl emojiUrl) {
        Intrinsics.checkNotNullParameter(emojiInfo, "emojiInfo");
        Intrinsics.checkNotNullParameter(emojiUrl, "emojiUrl");
        return this.messageManager.sendEmojiWithUrl(emojiInfo, emojiUrl);
    }

    @Override
    public LiveData<Boolean> sendEmoji(EmojiCategory emojiClass, EmojiItem emojiItem) {
        Intrinsics.checkNotNullParameter(emojiClass, "emojiClass");
        Intrinsics.checkNotNullParameter(emojiItem, "emojiItem");
        return this.messageManager.sendEmoji(emojiClass, emojiItem);
    }

    public LiveChannelViewModel(LiveUserManager liveUserManager, LiveChatService messageManager) {
        Intrinsics.checkNotNullParameter(liveUserManager, "liveUserManager");
        Intrinsics.checkNotNullParameter(messageManager, "messageManager");
        this.liveUserManager = liveUserManager;
        this.messageManager = messageManager;
        // Passes each result through unchanged, but first pushes a Success value into both
        // managers. Transformations.map is lazy, so this happens only while channelResult has an
        // active observer.
        LiveData<ChannelResult<LiveChannelInfo>> map = Transformations.map(this.channelResultMutable, new Function1() {
            public final Object invoke(Object obj) {
                ChannelResult channelResult = (ChannelResult) obj;
                if (channelResult instanceof ChannelResult.Success) {
                    updateChannelInfo((LiveChannelInfo) ((ChannelResult.Success) channelResult).getValue());
                }
                Intrinsics.checkNotNullExpressionValue(channelResult, "it");
                return channelResult;
            }
        });
        Intrinsics.checkNotNullExpressionValue(map, "Transformations.map(this) { transform(it) }");
        this.channelResult = map;
        // Injection and removal states start at Idle, so the compare-before-set checks always see
        // a non-null value.
        MutableLiveData<InjectionState> injectionStates = new MutableLiveData<>(InjectionState.Idle);
        this.injectionStateMutable = injectionStates;
        this.injectionState = injectionStates;
        MutableLiveData<RemovalState> removalStates = new MutableLiveData<>(RemovalState.Idle);
        this.removalStateMutable = removalStates;
        this.removalState = removalStates;
        // Ticks once per second on the main thread to update the countdown values
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            public final boolean handleMessage(Message msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                // Messages with any other code are reported as unhandled.
                if (msg.what != 0) {
                    return false;
                }
                // A missing value counts as 0, so a tick before startCountdown starts from zero.
                Integer left = _timeLeft.getValue();
                if (left == null) {
                    left = Integer.valueOf(0);
                }
                Intrinsics.checkNotNullExpressionValue(left, "_timeLeft.value ?: 0");
                Integer passed = _timePassed.getValue();
                if (passed == null) {
                    passed = Integer.valueOf(0);
                }
                Intrinsics.checkNotNullExpressionValue(passed, "_timePassed.value ?: 0");
                // Time left stops at 0 while time passed keeps growing; for example, left 1 and
                // passed 59 become 0 and 60, then 0 and 61 on the next tick.
                _timeLeft.setValue(Integer.valueOf(Math.max(left.intValue() - 1, 0)));
                _timePassed.setValue(Integer.valueOf(Math.max(passed.intValue() + 1, 0)));
                // Re-arming from inside the handler makes the tick repeat every second; it keeps
                // running after time left reaches 0 and stops only when its message is removed.
                LiveChannelViewModel.this.scheduleTick();
                return true;
            }
        });
    }

    public final LiveData<User> getUserLiveData() {
        return this.user;
    }

    public final LiveData<Integer> getTimeLeft() {
        return this.timeLeft;
    }

    public final LiveData<Integer> getTimePassed() {
        return this.timePassed;
    }

    public final LiveData<ChannelResult<LiveChannelInfo>> getChannelResult() {
        return this.channelResult;
    }

    public final LiveData<String> getStreamIdLiveData() {
        return this.streamId;
    }

    public final LiveData<String> getImageUrlLiveData() {
        return this.imageUrl;
    }

    public final LiveData<String> getVideoUrl() {
        return this.videoUrl;
    }

    public final LiveData<ConsumableValue<InviteBroadcastMessage>> getInviteEvents() {
        return this.invite;
    }

    public final LiveData<InjectionState> getInjectionState() {
        return this.injectionState;
    }

    public final LiveData<RemovalState> getRemovalState() {
        return this.removalState;
    }

    public final boolean isStreaming() {
        return this.isStreaming;
    }

    public final void setStreaming(boolean streaming) {
        this.isStreaming = streaming;
    }

    public final ChannelHelper getHelper() {
        return this.helper;
    }

    public final void setImageUrl(String imageUrl) {
        // LiveData.setValue, so this must be called on the main thread.
        this.imageUrlMutable.setValue(imageUrl);
    }

    /** The video the owner picked to inject into the room. */
    public final void setVideoUrl(String videoUrl) {
        this.videoUrlMutable.setValue(videoUrl);
    }

    /**
     * Seeds the countdown from channelInfo; for example, duration 600 and elapsed 120 give 480
     * left and 120 passed, and an elapsed value above the duration clamps the time left to 0.
     * postValue delivers these later on the main thread, and the first tick fires 1000 ms after
     * scheduleTick.
     */
    public final void startCountdown() {
        LiveChannelInfo liveChannelInfo = this.channelInfo;
        if (liveChannelInfo == null) {
            // Throws UninitializedPropertyAccessException when restoreChannel has not succeeded.
            Intrinsics.throwUninitializedPropertyAccessException("channelInfo");
        }
        this._timeLeft.postValue(Integer.valueOf(Math.max(0, liveChannelInfo.getDuration() - liveChannelInfo.getElapsed())));
        this._timePassed.postValue(Integer.valueOf(Math.max(0, liveChannelInfo.getElapsed())));
        scheduleTick();
    }

    /**
     * Marks the state Injecting and then starts injection, either at once or after the video size
     * of url has been looked up and observed with owner's lifecycle.
     */
    public final void injectStream(LifecycleOwner owner, final String url, boolean captureSize, final Function1<? super Size, Unit> sizeObserver, final Function1<? super Boolean, Unit> onError) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(onError, "onError");
        // Setting the value only when it changes avoids a repeated emission to observers.
        if (this.injectionStateMutable.getValue() != InjectionState.Injecting) {
            this.injectionStateMutable.setValue(InjectionState.Injecting);
        }
        if (captureSize) {
            EmojiImageBinder.observe(EmojiImageBinder.toLiveData(PlayerHelper.INSTANCE.getVideoSize(url)), owner, new Function1<LoadResult<Size>, Unit>() {
                @Override
                public Unit invoke(LoadResult<Size> result) {
                    Intrinsics.checkNotNullParameter(result, "it");
                    // The size is passed on only for a successful lookup and only when there is an
                    // observer, but injection starts whatever the lookup result.
                    if (result instanceof LoadSuccess && sizeObserver != null) {
                        sizeObserver.invoke((Size) ((LoadSuccess) result).getValue());
                    }
                    startInjection(url, onError);
                    return Unit.INSTANCE;
                }
            });
        } else {
            startInjection(url, onError);
        }
    }

    /**
     * Each call takes a new request id, so replies to earlier injection or image-stream requests
     * are ignored once this one is sent.
     */
    public final void startInjection(final String filePath, final Function1<? super Boolean, Unit> onInjectFailed) {
        final long requestId = this.requestSeq + 1;
        this.requestSeq = requestId;
        // The 0L argument is passed as given.
        LiveRoomApi.createCloudPlayer(filePath, 0L, new ApiCallback() {
            public void success(String response) {
                // A stale reply is dropped without touching state or calling the failure callback.
                if (requestId == LiveChannelViewModel.this.requestSeq) {
                    // Once markInjected has set Injected, a late success reply changes nothing.
                    if (injectionStateMutable.getValue() != InjectionState.Injected) {
                        try {
                            boolean succeeded = true;
                            // A null or empty response counts as success and leaves the state at
                            // Injecting; this class never sets Injected except through
                            // markInjected.
                            if (!(response == null || response.length() == 0)) {
                                Object fromJson = GApplication.getGson().fromJson(response, new GrpcResultTypeToken().getType());
                                Intrinsics.checkNotNullExpressionValue(fromJson, "GApplication.getGson().f…) {}.type\n              )");
                                GrpcResult grpcResult = (GrpcResult) fromJson;
                                // Any non-null error in the parsed result counts as failure.
                                if (grpcResult.getError() != null) {
                                    succeeded = false;
                                }
                                if (!succeeded) {
                                    // resetInjection returns the state to Idle and also stops any
                                    // image stream before the caller is told false.
                                    LiveChannelViewModel.this.resetInjection();
                                    onInjectFailed.invoke(Boolean.valueOf(false));
                                }
                            }
                        } catch (Exception unused) {
                            LiveChannelViewModel.this.resetInjection();
                            onInjectFailed.invoke(Boolean.valueOf(false));
                        }
                    }
                }
            }

            public void error(String errCode, String description, Object obj) {
                // Transport errors reset state only for the current request; stale errors are
                // ignored.
                if (requestId == LiveChannelViewModel.this.requestSeq) {
                    LiveChannelViewModel.this.resetInjection();
                    onInjectFailed.invoke(Boolean.valueOf(false));
                }
            }
        });
    }

    /**
     * Does nothing at all, not even the failure callback, while channelInfo is null. Otherwise it
     * marks ImagePreparing and asks the server for an image stream of filePath in the current
     * session.
     */
    public final void startImageStream(String filePath, final Function1<? super Boolean, Unit> onInjectFailed) {
        Intrinsics.checkNotNullParameter(filePath, "url");
        Intrinsics.checkNotNullParameter(onInjectFailed, "onError");
        if (this.channelInfo != null) {
            if (this.injectionStateMutable.getValue() != InjectionState.ImagePreparing) {
                this.injectionStateMutable.setValue(InjectionState.ImagePreparing);
            }
            // Shares the request counter with startInjection, so an image stream request silences
            // a pending video injection reply, and the other way round.
            final long requestId = this.requestSeq + 1;
            this.requestSeq = requestId;
            LiveChannelInfo liveChannelInfo = this.channelInfo;
            if (liveChannelInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channelInfo");
            }
            LiveRoomApi.startImageStream(liveChannelInfo.getSessionId(), filePath, new ApiCallback() {
                public void success(String response) {
                    if (requestId == LiveChannelViewModel.this.requestSeq) {
                        if (injectionStateMutable.getValue() != InjectionState.Injected) {
                            try {
                                boolean succeeded = true;
                                // A null or empty response does nothing: no stream id is stored,
                                // the state stays ImagePreparing and the callback is not run.
                                if (!(response == null || response.length() == 0)) {
                                    Object fromJson = GApplication.getGson().fromJson(response, new StartImageStreamTypeToken().getType());
                                    Intrinsics.checkNotNullExpressionValue(fromJson, "GApplication.getGson().f…{}.type\n                )");
                                    StartImageStreamResult result = (StartImageStreamResult) fromJson;
                                    if (result.getError() != null) {
                                        succeeded = false;
                                    }
                                    // Success needs no error and a non-empty url. On success the
                                    // url is kept as the stream id and the state stays ImagePreparing.
                                    if (succeeded) {
                                        CharSequence url = result.getUrl();
                                        if (!(url == null || url.length() == 0)) {
                                            setStreamId(result.getUrl());
                                            return;
                                        }
                                    }
                                    // Reached when the result has an error or a missing url; the
                                    // state is reset, the caller is told false, and any stream id
                                    // is released.
                                    LiveChannelViewModel.this.resetInjection();
                                    onInjectFailed.invoke(Boolean.valueOf(false));
                                    LiveChannelViewModel.this.stopStream();
                                }
                            } catch (Exception unused) {
                                LiveChannelViewModel.this.resetInjection();
                                onInjectFailed.invoke(Boolean.valueOf(false));
                                LiveChannelViewModel.this.stopStream();
                            }
                        }
                    }
                }

                public void error(String errCode, String description, Object obj) {
                    // On transport failure resetInjection runs, which itself stops any stream
                    // already recorded.
                    if (requestId == LiveChannelViewModel.this.requestSeq) {
                        LiveChannelViewModel.this.resetInjection();
                        onInjectFailed.invoke(Boolean.valueOf(false));
                    }
                }
            });
        }
    }

    /**
     * Runs only when channel info and a stream id both exist. The stop request's result is
     * ignored, and the id is cleared at once rather than after the reply, so a second call finds
     * no id and does nothing.
     */
    public final void stopStream() {
        if (this.channelInfo != null && this.streamIdMutable.getValue() != null) {
            LiveChannelInfo liveChannelInfo = this.channelInfo;
            if (liveChannelInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channelInfo");
            }
            LiveRoomApi.stopImageStream(liveChannelInfo.getSessionId(), this.streamIdMutable.getValue(), new ClearStreamCallback());
            this.streamIdMutable.setValue(null);
        }
    }

    /**
     * Applies default arguments from the bit mask: bit 4 sets captureSize to false and bit 8 sets
     * sizeObserver to null, so mask 12 defaults both. Other bits and marker are ignored.
     */
    public static void injectStream$default(LiveChannelViewModel viewModel, LifecycleOwner owner, String url, boolean captureSize, Function1 sizeObserver, Function1 onError, int mask, Object marker) {
        if ((mask & 4) != 0) {
            captureSize = false;
        }
        if ((mask & 8) != 0) {
            sizeObserver = null;
        }
        viewModel.injectStream(owner, url, captureSize, sizeObserver, onError);
    }

    public final void restoreChannel(Bundle args, Bundle savedInstanceState) {
        ChannelResult failure;
        // With both bundles null, the result is the "args is null." error.
        if (args != null || savedInstanceState != null) {
            LiveChannelInfo liveChannelInfo = null;
            // Saved state wins over args; if savedInstanceState exists but lacks the key, args is
            // not consulted and the restore fails.
            Parcelable parcelable = savedInstanceState != null ? savedInstanceState.getParcelable("CHANNEL_INFO") : args != null ? args.getParcelable("CHANNEL_INFO") : null;
            if (parcelable instanceof LiveChannelInfo) {
                liveChannelInfo = (LiveChannelInfo) parcelable;
            }
            CharSequence roomId = liveChannelInfo != null ? liveChannelInfo.getRoomId() : null;
            boolean tokenMissing = true;
            // roomId, channelName, appId and token must all be non-empty; if any one is missing,
            // the same "channel name or token is null." error is set.
            if (!(roomId == null || roomId.length() == 0)) {
                CharSequence channelName = liveChannelInfo != null ? liveChannelInfo.getChannelName() : null;
                if (!(channelName == null || channelName.length() == 0)) {
                    CharSequence appId = liveChannelInfo != null ? liveChannelInfo.getAppId() : null;
                    if (!(appId == null || appId.length() == 0)) {
                        CharSequence token = liveChannelInfo != null ? liveChannelInfo.getToken() : null;
                        if (token != null && token.length() != 0) {
                            tokenMissing = false;
                        }
                        if (!tokenMissing) {
                            if (liveChannelInfo != null) {
                                this.channelInfo = liveChannelInfo;
                                // The owner is posted asynchronously, while the Success result is
                                // set synchronously, so observers may see the result before the
                                // user.
                                this.userMutable.postValue(liveChannelInfo.getOwner());
                                this.channelResultMutable.setValue(new ChannelResult.Success(liveChannelInfo));
                            }
                            return;
                        }
                    }
                }
            }
            failure = new ChannelResult.Error(new RuntimeException("channel name or token is null."));
        } else {
            failure = new ChannelResult.Error(new RuntimeException("args is null."));
        }
        this.channelResultMutable.setValue(failure);
    }

    /**
     * Writes channelInfo under the key restoreChannel reads first. It throws if no channel was
     * restored.
     */
    public final void saveChannelInfo(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        LiveChannelInfo liveChannelInfo = this.channelInfo;
        if (liveChannelInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelInfo");
        }
        outState.putParcelable("CHANNEL_INFO", liveChannelInfo);
    }

    /**
     * Handles an invite broadcast from another session: it is posted at once for one fixed sender
     * id, and otherwise only if the sender appears in the local friend or followed list.
     */
    public final void onInviteBroadcast(final InviteBroadcastMessage inviteBroadcastMessage) {
        Intrinsics.checkNotNullParameter(inviteBroadcastMessage, "inviteBroadcastMessage");
        String sessionId = inviteBroadcastMessage.getSessionId();
        ChannelResult current = this.channelResult.getValue();
        // Read from the mapped channelResult, which holds a value only once observed; with no
        // value, the session id is compared with null.
        LiveChannelInfo liveChannelInfo = current != null ? (LiveChannelInfo) ChannelResults.getOrNull(current) : null;
        if (!Intrinsics.areEqual(sessionId, liveChannelInfo != null ? liveChannelInfo.getSessionId() : null)) {
            // This sender is posted without the seen-set check and is not added to seenInviteIds.
            if (Intrinsics.areEqual(inviteBroadcastMessage.getUserId(), "5e596957357cc612d35a8044")) {
                this.inviteMutable.postValue(new ConsumableValue<>(inviteBroadcastMessage));
            }
            // Both lists are requested; whichever reply contains the sender posts the invite, and
            // handleInvite's seen check stops the other reply from posting it again.
            if (!this.seenInviteIds.contains(inviteBroadcastMessage.getUserId())) {
                LiveRoomApi.getLocalFriendList(new ApiCallback() {
                    public void success(String info) {
                        if (info != null) {
                            // A null reply is skipped, and errors on either request are ignored.
                            Object fromJson = GApplication.getGson().fromJson(info, new ViewerSetTypeToken().getType());
                            Intrinsics.checkNotNullExpressionValue(fromJson, "GApplication.getGson().fromJson(it, setType)");
                            handleInvite((Set) fromJson, inviteBroadcastMessage);
                        }
                    }

                    public void error(String errCode, String str, Object obj) {
                    }
                });
                LiveRoomApi.getLocalFollowedList(new ApiCallback() {
                    public void success(String info) {
                        if (info != null) {
                            Object fromJson = GApplication.getGson().fromJson(info, new InviteSetTypeToken().getType());
                            Intrinsics.checkNotNullExpressionValue(fromJson, "GApplication.getGson().fromJson(it, setType)");
                            handleInvite((Set) fromJson, inviteBroadcastMessage);
                        }
                    }

                    public void error(String errCode, String str, Object obj) {
                    }
                });
            }
        }
    }

    /**
     * Sends the transcoding layout for the given uids to the server, with its ui list serialized
     * as JSON by the application's Gson; nothing is sent when buildNotifyBody returns null.
     */
    public final void notifyUi(List<Integer> uids, List<Integer> excludeUids, boolean isInteracting, boolean portrait) {
        Intrinsics.checkNotNullParameter(uids, "uids");
        Intrinsics.checkNotNullParameter(excludeUids, "excludeUids");
        NotifyUiBody body = buildNotifyBody(uids, excludeUids, isInteracting, portrait);
        if (body != null) {
            LiveRoomApi.notifyUI(body.getRoomId(), body.getSessionId(), GApplication.getGson().toJson(body.getUis()), new NotifyNoOpCallback());
        }
    }

    /**
     * proxiedUid is not checked for null, and the result is discarded.
     */
    public final void blockUser(String userId, String proxiedUid) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        LiveRoomApi.blockUser(userId, proxiedUid, new ChannelNoOpCallback());
    }

    /**
     * Returns null when uids is empty or the channel has not been restored successfully. It reads
     * channelResultMutable directly, so it works whether or not channelResult is observed.
     */
    public final NotifyUiBody buildNotifyBody(List<Integer> uids, List<Integer> excludeUids, boolean isInteracting, boolean portrait) {
        if (uids.isEmpty()) {
            return null;
        }
        ChannelResult current = this.channelResultMutable.getValue();
        if (current instanceof ChannelResult.Success) {
            LiveChannelInfo liveChannelInfo = (LiveChannelInfo) ((ChannelResult.Success) current).getValue();
            return new NotifyUiBody(liveChannelInfo.getRoomId(), liveChannelInfo.getSessionId(), TranscodingLayouts.INSTANCE.layoutFor(uids, excludeUids, isInteracting, portrait));
        }
        return null;
    }

    /**
     * Posts the invite only if the sender is in userIds and has not been posted before; postValue
     * lets the API callbacks call this from any thread.
     */
    public final void handleInvite(Set<String> userIds, InviteBroadcastMessage message) {
        if (!this.seenInviteIds.contains(message.getUserId()) && userIds.contains(message.getUserId())) {
            this.seenInviteIds.add(message.getUserId());
            this.inviteMutable.postValue(new ConsumableValue<>(message));
        }
    }

    /**
     * Removing the pending tick first keeps at most one tick queued, so calling startCountdown
     * twice does not double the tick rate.
     */
    public final void scheduleTick() {
        this.handler.removeMessages(0);
        this.handler.sendMessageDelayed(this.handler.obtainMessage(0), 1000);
    }

    @Override
    protected void onCleared() {
        // The tick reschedules itself, so it is removed once the screen is gone.
        this.handler.removeMessages(0);
    }

    /**
     * Skips the emission when the id is unchanged.
     */
    public final void setStreamId(String newStreamId) {
        if (!Intrinsics.areEqual(this.streamIdMutable.getValue(), newStreamId)) {
            this.streamIdMutable.setValue(newStreamId);
        }
    }

    /**
     * Only this method sets Injected, which makes later injection or image-stream success replies
     * no-ops.
     */
    public final void markInjected() {
        if (this.injectionStateMutable.getValue() != InjectionState.Injected) {
            this.injectionStateMutable.setValue(InjectionState.Injected);
        }
    }

    public final void markRemoving() {
        if (this.removalStateMutable.getValue() != RemovalState.Removing) {
            this.removalStateMutable.setValue(RemovalState.Removing);
        }
    }

    /**
     * Always calls stopStream, even when the state is already Idle.
     */
    public final void resetInjection() {
        if (this.injectionStateMutable.getValue() != InjectionState.Idle) {
            this.injectionStateMutable.setValue(InjectionState.Idle);
        }
        stopStream();
    }

    public final void resetRemoval() {
        if (this.removalStateMutable.getValue() != RemovalState.Idle) {
            this.removalStateMutable.setValue(RemovalState.Idle);
        }
    }

    /**
     * Applies default arguments: bit 1 of the mask sets onDone to null; other bits and marker are
     * ignored.
     */
    public static void deletePlayer$default(LiveChannelViewModel viewModel, Function0 onDone, int mask, Object marker) {
        if ((mask & 1) != 0) {
            onDone = null;
        }
        viewModel.deletePlayer(onDone);
    }

    /**
     * Does nothing while the state is Idle. Otherwise it marks Removing and raises requestSeq so
     * that pending injection and image-stream replies are discarded, then asks the server to
     * delete the session's cloud player.
     */
    public final void deletePlayer(final Function0<Unit> onDone) {
        if (this.injectionStateMutable.getValue() != InjectionState.Idle) {
            markRemoving();
            this.requestSeq++;
            if (this.channelInfo != null) {
                LiveChannelInfo liveChannelInfo = this.channelInfo;
                if (liveChannelInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channelInfo");
                }
                LiveRoomApi.deleteCloudPlayer(liveChannelInfo.getSessionId(), new ApiCallback() {
                    // Success clears both injection and removal state, then runs onDone. The error
                    // path clears only removal, then runs onDone and stops the stream.
                    public void success(String response) {
                        Logger.log("deletePlayer success: " + response);
                        LiveChannelViewModel.this.resetInjection();
                        LiveChannelViewModel.this.resetRemoval();
                        if (onDone != null) {
                            onDone.invoke();
                        }
                    }

                    public void error(String errCode, String description, Object obj) {
                        Logger.log("deletePlayer error: " + errCode + ' ' + description);
                        LiveChannelViewModel.this.resetRemoval();
                        if (onDone != null) {
                            onDone.invoke();
                        }
                        LiveChannelViewModel.this.stopStream();
                    }
                });
            }
        }
    }
}
