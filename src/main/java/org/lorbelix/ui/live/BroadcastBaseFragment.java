/*
 * Base screen for a live broadcaster. It owns the view binding, the video grid manager, the local
 * video source and the animated action and filter panels, and it reacts to RTC engine events.
 * After onViewCreated restores the channel in the view model, observeViewModel waits for a
 * successful channel result. onChannelInfoReady then picks a camera or still-image source, stores
 * the room, account, session and owner ids, joins the channel and starts the local preview and
 * countdown. Engine callbacks add or remove grid tiles on the main thread and post speaking uids
 * to mainHandler. liveGridManager must be set before bindActionListeners runs, because that method
 * and later grid calls throw when it is missing.
 */
package org.lorbelix.ui.live;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.lorbelix.ui.live.invite.InviteHandleDialog;

import unnamed.EmojiImageBinder;
import unnamed.FragmentLiveOwnerBinding;
import unnamed.ImageCameraSource;
import unnamed.CoverImageHelper;
import kotlin.Unit;
import unnamed.FrontCameraSource;
import unnamed.TimeFormatter;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import unnamed.ImageUrlBuilder;
import kotlin.jvm.internal.Lambda;
import unnamed.LiveChannelInfo;
import kotlin.jvm.functions.Function1;
import unnamed.VideoPresets;
import unnamed.ViewCallback;
import unnamed.ShareHelper;
import unnamed.LiveGridManager;
import unnamed.VideoSource;
import unnamed.LiveChannelViewModel;
import unnamed.AgoraManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import unnamed.LiveChannelViewModelFactory;
import unnamed.LiveChatManager;
import unnamed.RtcEngineProvider;
import androidx.constraintlayout.widget.ConstraintSet;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.Observer;
import kotlin.Lazy;
import unnamed.SettingsState;
import kotlin.jvm.internal.Reflection;
import io.reactivex.disposables.Disposable;
import unnamed.LiveRoomUsers;
import kotlin.jvm.functions.Function0;
import unnamed.EventObserver;
import unnamed.InviteBroadcastMessage;
import unnamed.ChannelResult;
import unnamed.ChannelResults;
import androidx.lifecycle.ViewModelProvider;
import unnamed.EngineEventListener;

public abstract class BroadcastBaseFragment extends LiveBaseFragment implements ViewCallback, EngineEventListener, RtcEngineProvider {
    /**
     * Subscription of the cover image currently loading. It is disposed before a new load, in
     * resetStreamState and in onDestroyView.
     */
    public Disposable imageDisposable;
    /**
     * Set by onJoinChannelSuccess and not cleared anywhere in this class.
     */
    public boolean joined;
    /**
     * Uid the engine reported in onJoinChannelSuccess.
     */
    public int joinUid;
    /**
     * Flipped only when the actions animation ends, so during the fade it still holds the state
     * being left.
     */
    public boolean actionsHidden;
    /**
     * Created on the first toggle and reused afterwards. While it runs, further toggles are
     * ignored.
     */
    public ValueAnimator actionsAnimator;
    public ValueAnimator filterAnimator;
    /**
     * Carries the local speaking flag from a report that holds only the local user to the next
     * report with other entries, where it adds uid 0 and is cleared.
     */
    public boolean localSpeaking;
    public HashMap viewCache;
    public FragmentLiveOwnerBinding binding;
    /**
     * The four ids below are set from the channel info in onChannelInfoReady. Their getters throw
     * before then, except getRoomId and getSessionIdOrNull, which return null.
     */
    public String roomId;
    public String account;
    public String sessionId;
    public String ownerId;
    /**
     * Latest online count shown by onProgress.
     */
    public int memberCount;
    public LiveGridManager liveGridManager;
    /**
     * Local frame source given to the engine: a FrontCameraSource or an ImageCameraSource, or null
     * after resetStreamState.
     */
    public VideoSource videoSource;
    /**
     * This single LiveRoomUsers is passed to both the view model factory and its chat manager, so they
     * share one state.
     */
    public final LiveRoomUsers stateHolder = new LiveRoomUsers();
    /**
     * Creates the LiveChannelViewModel on the first getViewModel call, using this fragment's own
     * view model store.
     */
    public final Lazy viewModelLazy;
    /**
     * Main-looper handler. Messages with what == 1 carry the speaking uid list to the grid, and
     * all other messages are ignored. Pending messages are removed in onDestroyView.
     */
    public final Handler mainHandler;
    /**
     * Fades the action bar while actionsAnimator runs.
     */
    public final ActionsAlphaUpdater actionsUpdater;
    /**
     * Starts true, so the filter panel stays hidden until the first toggle.
     */
    public boolean filterHidden;
    /**
     * Slides the filter panel while filterAnimator runs.
     */
    public final FilterSlideUpdater filterUpdater;

    /**
     * Only builds the lazy view model wiring, the handler and the two updaters. No view or engine
     * is touched here.
     */
    public BroadcastBaseFragment() {
        final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            public FactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                // Each factory call creates a new LiveChatManager, but over the same stateHolder.
                return new LiveChannelViewModelFactory(BroadcastBaseFragment.this.getStateHolder(), new LiveChatManager(BroadcastBaseFragment.this.getStateHolder()));
            }
        }
        FactoryProducer factoryProducer = new FactoryProducer();
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        // The store comes from this fragment through FragmentOwnerProducer, so the view model is
        // scoped to this fragment rather than to its activity.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LiveChannelViewModel.class), new ViewModelStoreProducer(ownerProducer), factoryProducer);
        this.mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (msg.what == 1) {
                    Object obj = msg.obj;
                    // A message object that is not a List is dropped rather than cast.
                    List list = (List) (!(obj instanceof List) ? null : obj);
                    if (list != null) {
                        // Throws if the grid manager was never set, even for a message already
                        // queued.
                        BroadcastBaseFragment.this.getLiveGridManager().updateVolumes(list);
                    }
                }
                // Returns true for every message, marking each as handled.
                return true;
            }
        });
        this.actionsUpdater = new ActionsAlphaUpdater();
        this.filterHidden = true;
        this.filterUpdater = new FilterSlideUpdater();
    }

    @Override
    public void clearCachedViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final String getAccount() {
        String str = this.account;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("account");
        throw null;
    }

    public final int getMemberCount() {
        return this.memberCount;
    }

    public final FragmentLiveOwnerBinding getBinding() {
        FragmentLiveOwnerBinding fragmentLiveOwnerBinding = this.binding;
        if (fragmentLiveOwnerBinding != null) {
            return fragmentLiveOwnerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final boolean isJoined() {
        return this.joined;
    }

    public final boolean isActionsHidden() {
        return this.actionsHidden;
    }

    public final ValueAnimator getFilterAnimator() {
        return this.filterAnimator;
    }

    public final boolean isFilterHidden() {
        return this.filterHidden;
    }

    /**
     * Null-tolerant form of getLiveGridManager, for callers such as getBroadcastInfo that may run
     * before the grid exists.
     */
    public final LiveGridManager getLiveGridManagerOrNull() {
        LiveGridManager liveGridManager = this.liveGridManager;
        if (liveGridManager != null) {
            if (liveGridManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("liveGridManager");
                throw null;
            }
            return liveGridManager;
        }
        return null;
    }

    public final Disposable getImageDisposable() {
        return this.imageDisposable;
    }

    public final LiveGridManager getLiveGridManager() {
        LiveGridManager liveGridManager = this.liveGridManager;
        if (liveGridManager != null) {
            return liveGridManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("liveGridManager");
        throw null;
    }

    public final LiveRoomUsers getStateHolder() {
        return this.stateHolder;
    }

    public final int getJoinUid() {
        return this.joinUid;
    }

    public final String getOwnerId() {
        String str = this.ownerId;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ownerId");
        throw null;
    }

    /**
     * Returns null before onChannelInfoReady, where getSessionId and getOwnerId throw instead.
     */
    public final String getRoomId() {
        String str = this.roomId;
        if (str != null) {
            if (str != null) {
                return str;
            }
            Intrinsics.throwUninitializedPropertyAccessException("roomId");
            throw null;
        }
        return null;
    }

    public final String getSessionId() {
        String str = this.sessionId;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionId");
        throw null;
    }

    @Override
    public void onConnectionLost() {
    }

    /**
     * Null before the channel info arrives, where getSessionId throws instead.
     */
    public final String getSessionIdOrNull() {
        String str = this.sessionId;
        if (str != null) {
            if (str != null) {
                return str;
            }
            Intrinsics.throwUninitializedPropertyAccessException("sessionId");
            throw null;
        }
        return null;
    }

    public final VideoSource getVideoSource() {
        return this.videoSource;
    }

    /**
     * Resolves viewModelLazy. The first call creates the view model with the shared stateHolder.
     */
    public final LiveChannelViewModel getViewModel() {
        return (LiveChannelViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onUserInfoUpdated(int count, UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
    }

    /**
     * Moves the action bar's existing views with the portrait or landscape constraint set taken
     * from a layout file. It runs from onViewCreated and again on every configuration change.
     */
    public void inflateActionLayout() {
        ConstraintSet constraintSetHelper = new ConstraintSet();
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Every orientation other than portrait, including undefined, gets the landscape
        // constraints.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            constraintSetHelper.clone(getContext(), org.galrino.gtvapp.R.layout.layout_live_broadcaster_actions);
        } else {
            constraintSetHelper.clone(getContext(), org.galrino.gtvapp.R.layout.layout_live_broadcaster_actions_landscape);
        }
        constraintSetHelper.applyTo(getBinding().actionGroup.actionConstraint);
    }

    /**
     * Applies the orientation's constraints to the filter panel, then sets the panel and shadow
     * visibility from filterHidden so the new layout matches the current panel state.
     */
    public void updateFilterGroup() {
        ConstraintSet constraintSetHelper = new ConstraintSet();
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            constraintSetHelper.clone(getContext(), org.galrino.gtvapp.R.layout.layout_live_room_owner_filter_group);
        } else {
            constraintSetHelper.clone(getContext(), org.galrino.gtvapp.R.layout.layout_live_room_owner_filter_group_landscape);
        }
        constraintSetHelper.applyTo(getBinding().actionGroup.filterInclude.filterGroup);
        if (this.filterHidden) {
            View root = getBinding().actionGroup.filterInclude.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.actionGroup.filterInclude.root");
            // INVISIBLE keeps the panel laid out, so getWidth stays valid for the slide animation,
            // which offsets the panel by its own width.
            root.setVisibility(View.INVISIBLE);
            View view = getBinding().actionGroup.filterShadow;
            Intrinsics.checkNotNullExpressionValue(view, "binding.actionGroup.filterShadow");
            view.setVisibility(View.GONE);
            return;
        }
        View root = getBinding().actionGroup.filterInclude.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.actionGroup.filterInclude.root");
        root.setVisibility(View.VISIBLE);
        View view = getBinding().actionGroup.filterShadow;
        Intrinsics.checkNotNullExpressionValue(view, "binding.actionGroup.filterShadow");
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserOffline(final int uid, final int reason) {
        // The uid leaves the view model's set on the calling thread. The view work is posted to
        // the main thread through runOnMainThread.
        getViewModel().removeUid(uid);
        final class UserOfflineTask extends Lambda implements Function0 {
            public UserOfflineTask() {
                super(0);
            }

            public final void run() {
                // Uid 666 gets no tile change and instead goes to onUserJoinedLocalHook with the
                // offline reason as its second argument. Every other uid loses its tile.
                if (uid != 666) {
                    BroadcastBaseFragment.this.removeUserView(uid);
                } else {
                    BroadcastBaseFragment.this.onUserJoinedLocalHook(uid, reason);
                }
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        EmojiImageBinder.runOnMainThread(new UserOfflineTask());
    }

    /**
     * Chooses the local render mode from the mirror button and the video source. With a
     * FrontCameraSource, a front camera that is not a file source inverts the button's meaning.
     * With any other source, the button alone decides.
     */
    public final void setupMirrorRender() {
        final class MirrorRenderAction extends Lambda implements Function1 {
            public MirrorRenderAction() {
                super(1);
            }

            public final void run(RtcEngine it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ImageView mirror = BroadcastBaseFragment.this.getBinding().actionGroup.filterInclude.mirror;
                Intrinsics.checkNotNullExpressionValue(mirror, "binding.actionGroup.filterInclude.mirror");
                boolean isSelected = mirror.isSelected();
                if (BroadcastBaseFragment.this.getVideoSource() instanceof FrontCameraSource) {
                    VideoSource videoSource = BroadcastBaseFragment.this.getVideoSource();
                    if (videoSource == null) {
                        return;
                    }
                    // Example: front camera, not a file, mirror unselected gives !false = true and
                    // mode (1, 1). A back camera with mirror unselected gives false and falls
                    // through to (1, 2).
                    if (videoSource.isFrontCamera() && !videoSource.isFileSource() ? !isSelected : isSelected) {
                        it.setLocalRenderMode(1, 1);
                        return;
                    }
                } else if (isSelected) {
                    it.setLocalRenderMode(1, 1);
                    return;
                }
                // Reached when the chosen condition is false, or with a non-FrontCameraSource when
                // the mirror button is unselected.
                it.setLocalRenderMode(1, 2);
            }

            @Override
            public Object invoke(Object obj) {
                run((RtcEngine) obj);
                return Unit.INSTANCE;
            }
        }
        useEngine(new MirrorRenderAction());
    }

    /**
     * Builds the speaking uid list for the grid from one engine volume report. A null array is
     * ignored.
     */
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (speakers != null) {
            // A single entry with uid 0 carries the local user's own volume.
            if (speakers.length == 1 && speakers[0].uid == 0) {
                // Only remembered here. Nothing is posted until a report with other entries
                // arrives.
                this.localSpeaking = speakers[0].volume > 5;
            } else {
                Collection speakingUids = new ArrayList();
                // The flag from the previous local-only report puts uid 0 first and is then reset.
                // Example: a local report with volume 12 sets the flag, and a next report of uid 7
                // at volume 3 and uid 9 at volume 20 posts [0, 9].
                if (this.localSpeaking) {
                    speakingUids.add(0);
                }
                this.localSpeaking = false;
                ArrayList loudSpeakers = new ArrayList();
                for (IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo : speakers) {
                    // Entries at volume 5 or below count as silent.
                    if (audioVolumeInfo.volume > 5) {
                        loudSpeakers.add(audioVolumeInfo);
                    }
                }
                ArrayList loudUids = new ArrayList(CollectionsKt.collectionSizeOrDefault(loudSpeakers, 10));
                Iterator it = loudSpeakers.iterator();
                while (it.hasNext()) {
                    loudUids.add(Integer.valueOf(((IRtcEngineEventHandler.AudioVolumeInfo) it.next()).uid));
                }
                CollectionsKt.addAll(speakingUids, loudUids);
                Handler handler = this.mainHandler;
                // Posted to the main looper instead of calling the grid directly. An empty list is
                // still sent.
                handler.sendMessage(Message.obtain(handler, 1, speakingUids));
            }
        }
    }

    /**
     * Loads a thumbnail for url, converts it to NV21 and gives it to the video source as a pending
     * frame. Any previous load is disposed first, so only the latest url's image arrives.
     */
    public final void loadBackgroundImage(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Disposable onCancelListener = this.imageDisposable;
        if (onCancelListener != null) {
            onCancelListener.dispose();
        }
        CoverImageHelper coverImageHelper = CoverImageHelper.instance;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String builtUrl = ImageUrlBuilder.Companion.build(url);
        // Kept so the next call, resetStreamState or onDestroyView can dispose this load.
        this.imageDisposable = EmojiImageBinder.observeOnMain(coverImageHelper.loadThumbnail(requireContext, builtUrl)).subscribe(new Consumer<Bitmap>() {
            @Override
            public final void accept(Bitmap bitmap) {
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                // The bitmap's size is passed to the converter and again with the frame, so the
                // source gets the buffer's dimensions.
                byte[] frame = unnamed.ImageUtils.Companion.toNv21(bitmap, bitmap.getWidth(), bitmap.getHeight());
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                VideoSource videoSource = BroadcastBaseFragment.this.getVideoSource();
                // With no video source, the frame is dropped but the render mode is still
                // recomputed below.
                if (videoSource != null) {
                    videoSource.setPendingFrame(frame, width, height);
                }
                BroadcastBaseFragment.this.setupMirrorRender();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                // On failure only a toast is shown, and the video source is left as it was.
                Toast.makeText(BroadcastBaseFragment.this.getContext(), "Load image error.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called by the channel result observer with the loaded channel info. The view model is
     * restored first, in onViewCreated.
     */
    public void onChannelInfoReady(final LiveChannelInfo channelInfo, Bundle savedBundle) {
        Intrinsics.checkNotNullParameter(channelInfo, "channelInfo");
        final class VideoSourceSetup extends Lambda implements Function1 {
            public VideoSourceSetup() {
                super(1);
            }

            public final void run(RtcEngine engine) {
                VideoSource videoSource;
                Intrinsics.checkNotNullParameter(engine, "engine");
                // Without a cover URI the broadcast uses the camera, facing as the channel info
                // says. With a cover, a still image is the source and the flip button is disabled.
                if (channelInfo.getCoverUri() == null) {
                    Context context = BroadcastBaseFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    FrontCameraSource frontCameraSource = new FrontCameraSource(context);
                    frontCameraSource.useFrontCamera(channelInfo.isFrontCamera());
                    videoSource = frontCameraSource;
                } else {
                    ImageView imageView = BroadcastBaseFragment.this.getBinding().actionGroup.filterInclude.flip;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.actionGroup.filterInclude.flip");
                    imageView.setEnabled(false);
                    Context requireContext = BroadcastBaseFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    Uri coverUri = channelInfo.getCoverUri();
                    // getCoverUri is read a second time here, so the non-null check is repeated.
                    Intrinsics.checkNotNull(coverUri);
                    videoSource = new ImageCameraSource(requireContext, coverUri);
                }
                BroadcastBaseFragment.this.setVideoSource(videoSource);
                // The engine receives the object just stored, so the engine and this fragment
                // share one source.
                engine.setVideoSource(BroadcastBaseFragment.this.getVideoSource());
            }

            @Override
            public Object invoke(Object obj) {
                run((RtcEngine) obj);
                return Unit.INSTANCE;
            }
        }
        useEngine(new VideoSourceSetup());
        this.roomId = channelInfo.getRoomId();
        this.account = channelInfo.getAccount();
        this.sessionId = channelInfo.getSessionId();
        this.ownerId = channelInfo.getOwner().getId();
        // The channel name (the one viewers join) and the account as the user account for the
        // join.
        joinChannel(channelInfo.getChannelName(), channelInfo.getToken(), channelInfo.getAccount());
        // Volume reports arrive every 300 ms with a smoothing factor of 3 and feed
        // onAudioVolumeIndication.
        AgoraManager.instance.getEngine().enableAudioVolumeIndication(300, 3, false);
        startLocalPreview();
        // The view model's countdown drives the timeLeft observer, which updates the timer text
        // and calls onCountdownEnded at zero.
        getViewModel().startCountdown();
        setupMirrorRender();
    }

    @Override
    public void onUserJoined(final int uid, final int elapsed) {
        // The uid enters the view model's set on the calling thread. The grid work is posted to
        // the main thread.
        getViewModel().addUid(uid);
        final class UserJoinedTask extends Lambda implements Function0 {
            public UserJoinedTask() {
                super(0);
            }

            public final void run() {
                // Uid 666 gets no tile and goes to onUserJoinedHook with the elapsed time. Every
                // other uid gets a remote tile.
                if (uid != 666) {
                    BroadcastBaseFragment.this.addUserView(uid);
                } else {
                    BroadcastBaseFragment.this.onUserJoinedHook(uid, elapsed);
                }
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        EmojiImageBinder.runOnMainThread(new UserJoinedTask());
    }

    /**
     * Time-up behaviour is changed through onTimeUpHook. By default it leaves the channel.
     */
    public void onCountdownEnded() {
        onTimeUpHook();
    }

    /**
     * Stores the count, makes the count view visible and shows the formatted number.
     */
    @Override
    public void onProgress(int count) {
        this.memberCount = count;
        TextView textView = getBinding().actionGroup.memberCount;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.actionGroup.memberCount");
        textView.setVisibility(View.VISIBLE);
        TextView countView = getBinding().actionGroup.memberCount;
        Intrinsics.checkNotNullExpressionValue(countView, "binding.actionGroup.memberCount");
        countView.setText(TimeFormatter.instance.formatMemberCount(count));
    }

    /**
     * Empty here. onUserJoined calls it for uid 666.
     */
    public void onUserJoinedHook(int uid, int index) {
    }

    /**
     * Empty here. onUserOffline calls it for uid 666, with the offline reason as elapsed.
     */
    public void onUserJoinedLocalHook(int uid, int elapsed) {
    }

    /**
     * Tears down the uid's video, drops its tile and lets the screen turn off once the grid holds
     * no tiles. Throws if the grid manager was never set.
     */
    public void removeUserView(int uid) {
        setupVideo(uid, false);
        LiveGridManager liveGridManager = this.liveGridManager;
        if (liveGridManager != null) {
            liveGridManager.removeUser(uid);
            LiveGridManager remaining = this.liveGridManager;
            if (remaining != null) {
                // Only an empty grid clears keep-screen-on. onViewCreated is where it was set.
                if (remaining.getCount() == 0) {
                    View root = getBinding().getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    root.setKeepScreenOn(false);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("liveGridManager");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("liveGridManager");
        throw null;
    }

    /**
     * Makes the grid container visible and gives the uid a new TextureView slot in the grid.
     * Throws if the grid manager is missing.
     */
    public final void addUserView(int uid) {
        FrameLayout frameLayout = getBinding().liveVideoGridLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.liveVideoGridLayout");
        frameLayout.setVisibility(View.VISIBLE);
        TextureView createTextureView = createTextureView(uid, false, false);
        LiveGridManager liveGridManager = this.liveGridManager;
        if (liveGridManager != null) {
            liveGridManager.setVideoView(uid, createTextureView);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("liveGridManager");
            throw null;
        }
    }

    public final void setActionsHidden(boolean z) {
        this.actionsHidden = z;
    }

    /**
     * Rebuilds the orientation-specific layout: the grid, then the action bar and filter
     * constraints.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        LiveGridManager liveGridManager = this.liveGridManager;
        if (liveGridManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveGridManager");
            throw null;
        }
        liveGridManager.onConfigChanged(newConfig);
        inflateActionLayout();
        updateFilterGroup();
        String it = getViewModel().getStreamIdLiveData().getValue();
        // With a stream id in the view model, loadBackgroundImage runs again with it, cancelling
        // any load still in progress.
        if (it != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            loadBackgroundImage(it);
        }
    }

    /**
     * Keeps the binding for getBinding, which throws if a view is touched before this runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentLiveOwnerBinding inflate = FragmentLiveOwnerBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentLiveOwnerBinding\u2026flater, container, false)");
        this.binding = inflate;
        if (inflate != null) {
            return inflate.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Releases the engine manager's state, the view model, the grid, queued volume messages and
     * the image load.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // AgoraManager.instance is a shared singleton, so its state is reset for whatever uses the
        // engine next.
        AgoraManager.instance.getState().reset();
        getViewModel().destroy();
        LiveGridManager liveGridManager = this.liveGridManager;
        if (liveGridManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveGridManager");
            throw null;
        }
        liveGridManager.release();
        // Drops queued speaking-uid messages so that none reach the released grid.
        this.mainHandler.removeCallbacksAndMessages(null);
        // A cover image still loading would otherwise feed frames after the teardown.
        Disposable disposable = this.imageDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        clearCachedViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // What is saved here is what restoreChannel reads back in onViewCreated.
        getViewModel().saveChannelInfo(outState);
    }

    /**
     * Clears the invite listener on the static LiveRoomUsers instance, not on stateHolder, and
     * only when the activity is finishing. A plain stop keeps the listener set.
     */
    @Override
    public void onStop() {
        super.onStop();
        Activity activity = getActivity();
        if (activity != null && activity.isFinishing()) {
            LiveRoomUsers.instance.setListener(null);
        }
    }

    /**
     * Setup order: the settings action and engine setup come first, then keep-screen-on. After
     * that the channel is restored from the arguments or the saved state, the observers are
     * attached, the listeners are bound and both panels are laid out.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final class DimensionsAction extends Lambda implements Function1 {
            public DimensionsAction() {
                super(1);
            }

            public final void run(SettingsState it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The settings' dimension index selects an entry of the VideoPresets dimension
                // table, which is stored as broadcastInfo.
                BroadcastBaseFragment.this.onVideoDimensionsChanged(VideoPresets.instance.getVideoDimensions()[it.getDimensionIndex()]);
            }

            @Override
            public Object invoke(Object obj) {
                run((SettingsState) obj);
                return Unit.INSTANCE;
            }
        }
        useSettings(new DimensionsAction());
        // DualStreamSetup is one shared instance, so every broadcaster screen applies the same low
        // stream and broadcaster role.
        useEngine(DualStreamSetup.instance);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // Stays on while broadcasting. removeUserView turns it off when the grid empties.
        root.setKeepScreenOn(true);
        getViewModel().restoreChannel(getArguments(), savedInstanceState);
        // Observers go on only after restoreChannel, so the first channel result they see is the
        // restored one.
        observeViewModel(savedInstanceState);
        bindActionListeners();
        inflateActionLayout();
        updateFilterGroup();
    }

    public final void setFilterHidden(boolean z) {
        this.filterHidden = z;
    }

    /**
     * Must be called before onViewCreated reaches bindActionListeners, which attaches the grid.
     */
    public final void setLiveGridManager(LiveGridManager liveGridManager) {
        Intrinsics.checkNotNullParameter(liveGridManager, "<set-?>");
        this.liveGridManager = liveGridManager;
    }

    /**
     * The dimensions the broadcast is encoded at, as the settings last gave them (the owner's chat
     * reports them).
     */
    public VideoEncoderConfiguration.VideoDimensions broadcastInfo;

    public final void onVideoDimensionsChanged(VideoEncoderConfiguration.VideoDimensions videoDimensions) {
        this.broadcastInfo = videoDimensions;
    }

    public final void setVideoSource(VideoSource videoSource) {
        this.videoSource = videoSource;
    }

    /**
     * Records that the join succeeded and the uid the engine assigned.
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.joined = true;
        this.joinUid = uid;
    }

    /**
     * Wires four view model streams and the static LiveRoomUsers listener to this screen. The
     * LiveData observers follow the view lifecycle.
     */
    public void observeViewModel(final Bundle savedInstanceState) {
        getViewModel().getChannelResult().observe(getViewLifecycleOwner(), new Observer<ChannelResult<LiveChannelInfo>>() {
            @Override
            public final void onChanged(ChannelResult<LiveChannelInfo> channelResult) {
                Intrinsics.checkNotNullExpressionValue(channelResult, "it");
                // A success with null data does nothing. Any non-success result shows a toast and
                // finishes the activity.
                if (ChannelResults.isSuccess(channelResult)) {
                    LiveChannelInfo data = ChannelResults.getOrNull(channelResult);
                    if (data != null) {
                        BroadcastBaseFragment.this.onChannelInfoReady(data, savedInstanceState);
                    }
                } else {
                    Activity activity = BroadcastBaseFragment.this.getActivity();
                    Toast.makeText(activity != null ? activity.getApplicationContext() : null, "data error.", Toast.LENGTH_SHORT).show();
                    Activity current = BroadcastBaseFragment.this.getActivity();
                    if (current != null) {
                        current.finish();
                    }
                }
            }
        });
        getViewModel().getTimeLeft().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer num) {
                TextView textView = BroadcastBaseFragment.this.getBinding().actionGroup.timeLeft;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.actionGroup.timeLeft");
                TimeFormatter timeFormatter = TimeFormatter.instance;
                Intrinsics.checkNotNullExpressionValue(num, "it");
                textView.setText(timeFormatter.formatTimeLeft(num.intValue()));
                // Every observed value at or below zero calls onCountdownEnded, not only the
                // first.
                if (num.intValue() <= 0) {
                    BroadcastBaseFragment.this.onCountdownEnded();
                }
            }
        });
        getViewModel().getOnlineCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public final void onChanged(Integer num) {
                BroadcastBaseFragment broadcastBaseFragment = BroadcastBaseFragment.this;
                Intrinsics.checkNotNullExpressionValue(num, "it");
                // Each online count goes to onProgress, which shows it in the member count view.
                broadcastBaseFragment.onProgress(num);
            }
        });
        final class InviteForwardAction extends Lambda implements Function1 {
            public InviteForwardAction() {
                super(1);
            }

            public final void run(InviteBroadcastMessage it) {
                Intrinsics.checkNotNullParameter(it, "it");
                BroadcastBaseFragment.this.getViewModel().onInviteBroadcast(it);
            }

            @Override
            public Object invoke(Object obj) {
                run((InviteBroadcastMessage) obj);
                return Unit.INSTANCE;
            }
        }
        // Invite messages from the static LiveRoomUsers instance are forwarded to the view model.
        // onStop clears this listener when the activity finishes.
        LiveRoomUsers.instance.setListener(new InviteForwardAction());
        final class InviteDialogAction extends Lambda implements Function1 {
            public InviteDialogAction() {
                super(1);
            }

            public final void run(InviteBroadcastMessage it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Each invite event opens its own dialog under the tag invite_confirm in the child
                // fragment manager.
                InviteHandleDialog newInstance = InviteHandleDialog.companion.newInstance(it);
                final class CurrentChannelProvider extends Lambda<LiveChannelInfo> implements Function0<LiveChannelInfo> {
                    public CurrentChannelProvider() {
                        super(0);
                    }

                    @Override
                    public final LiveChannelInfo invoke() {
                        BroadcastBaseFragment broadcastBaseFragment = BroadcastBaseFragment.this;
                        // Only a BroadcastOwnerFragment supplies its current channel info to the
                        // dialog. Other broadcasters give null.
                        if (broadcastBaseFragment instanceof BroadcastOwnerFragment) {
                            ChannelResult<LiveChannelInfo> value = broadcastBaseFragment.getViewModel().getChannelResult().getValue();
                            if (value != null) {
                                return ChannelResults.getOrNull(value);
                            }
                        }
                        return null;
                    }
                }
                newInstance.setContentSupplier(new CurrentChannelProvider());
                final class LaunchInviteAction extends Lambda implements Function1 {
                    public LaunchInviteAction() {
                        super(1);
                    }

                    public final void run(LiveChannelInfo info) {
                        Intrinsics.checkNotNullParameter(info, "info");
                        BroadcastBaseFragment broadcastBaseFragment = BroadcastBaseFragment.this;
                        CreateLiveActivity.Companion intentFactory = CreateLiveActivity.Companion;
                        View view = broadcastBaseFragment.getBinding().getRoot();
                        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                        // The result callback starts the create-live screen with the returned
                        // channel info, then finishes this activity.
                        broadcastBaseFragment.startActivity(intentFactory.createInviteIntent(context, info));
                        Activity activity = BroadcastBaseFragment.this.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public Object invoke(Object obj) {
                        run((LiveChannelInfo) obj);
                        return Unit.INSTANCE;
                    }
                }
                newInstance.setResultCallback(new LaunchInviteAction());
                newInstance.show(BroadcastBaseFragment.this.getChildFragmentManager(), "invite_confirm");
            }

            @Override
            public Object invoke(Object obj) {
                run((InviteBroadcastMessage) obj);
                return Unit.INSTANCE;
            }
        }
        getViewModel().getInviteEvents().observe(getViewLifecycleOwner(), new EventObserver(new InviteDialogAction()));
    }

    /**
     * Attaches click handlers to the filter panel buttons, the member count, share, back, the
     * filter toggle, the background and the shadow. It then attaches the grid and lets subclasses
     * hide filter buttons.
     */
    public void bindActionListeners() {
        getBinding().actionGroup.filterInclude.flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final class SwitchCameraAction extends Lambda implements Function1 {
                    public SwitchCameraAction() {
                        super(1);
                    }

                    public final void run(RtcEngine it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        VideoSource videoSource = BroadcastBaseFragment.this.getVideoSource();
                        if (videoSource != null) {
                            // After a camera switch the render mode is recomputed, because
                            // setupMirrorRender depends on whether the camera faces front.
                            videoSource.switchCamera();
                        }
                        BroadcastBaseFragment.this.setupMirrorRender();
                    }

                    @Override
                    public Object invoke(Object obj) {
                        run((RtcEngine) obj);
                        return Unit.INSTANCE;
                    }
                }
                BroadcastBaseFragment.this.useEngine(new SwitchCameraAction());
            }
        });
        getBinding().actionGroup.filterInclude.beauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BroadcastBaseFragment.this.useEngine(new BeautyToggleAction(it));
            }
        });
        getBinding().actionGroup.filterInclude.mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BroadcastBaseFragment.this.useEngine(new MuteAudioAction(it));
            }
        });
        getBinding().actionGroup.filterInclude.mirror.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final class MirrorToggleAction extends Lambda implements Function1 {
                    public MirrorToggleAction() {
                        super(1);
                    }

                    public final void run(RtcEngine it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        View view2 = view;
                        Intrinsics.checkNotNullExpressionValue(view2, "view");
                        View view3 = view;
                        Intrinsics.checkNotNullExpressionValue(view3, "view");
                        view2.setSelected(!view3.isSelected());
                        VideoEncoderConfiguration encoderConfig = BroadcastBaseFragment.this.getEncoderConfig();
                        View view4 = view;
                        Intrinsics.checkNotNullExpressionValue(view4, "view");
                        // A selected mirror button sets encoder mirrorMode 1 and an unselected one
                        // sets 2. The config is pushed to the engine before the render mode is
                        // recomputed.
                        encoderConfig.mirrorMode = !view4.isSelected() ? 2 : 1;
                        it.setVideoEncoderConfiguration(BroadcastBaseFragment.this.getEncoderConfig());
                        BroadcastBaseFragment.this.setupMirrorRender();
                    }

                    @Override
                    public Object invoke(Object obj) {
                        run((RtcEngine) obj);
                        return Unit.INSTANCE;
                    }
                }
                BroadcastBaseFragment.this.useEngine(new MirrorToggleAction());
            }
        });
        // A tap on the member count opens the audience list through AudienceListClickListener.
        getBinding().actionGroup.memberCount.setOnClickListener(new AudienceListClickListener(this));
        getBinding().actionGroup.filterInclude.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Sharing needs a loaded channel. In any other state the tap does nothing.
                if (BroadcastBaseFragment.this.getViewModel().getChannelResult().getValue() instanceof ChannelResult.Success) {
                    ChannelResult<LiveChannelInfo> value = BroadcastBaseFragment.this.getViewModel().getChannelResult().getValue();
                    if (value != null) {
                        LiveChannelInfo data = ChannelResults.getOrNull(value);
                        if (data != null) {
                            ShareHelper.INSTANCE.shareRoom(data);
                        }
                    }
                }
            }
        });
        getBinding().actionGroup.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ComponentActivity activity = BroadcastBaseFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        getBinding().actionGroup.filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BroadcastBaseFragment.this.toggleFilterPanel();
            }
        });
        getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A tap on the background shows or hides the action bar.
                BroadcastBaseFragment.this.toggleActionsPanel();
            }
        });
        getBinding().actionGroup.filterShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The shadow only closes an open panel. Taps while the panel is hidden are
                // ignored.
                if (BroadcastBaseFragment.this.isFilterHidden()) {
                    return;
                }
                BroadcastBaseFragment.this.toggleFilterPanel();
            }
        });
        LiveGridManager liveGridManager = this.liveGridManager;
        if (liveGridManager != null) {
            // Throws if no grid manager has been set by this point.
            liveGridManager.attach();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("liveGridManager");
            throw null;
        }
        // Runs after every listener is bound, so a subclass hides buttons that already have
        // handlers.
        hideFilterButtons();
    }

    /**
     * Hides the filter panel buttons this broadcaster may not use; the owner keeps them all.
     */
    public void hideFilterButtons() {
    }

    /**
     * The grid's full screen uid as width and its speaker uid as height (-1 for none), which the
     * owner's chat sends to the room; null before the grid exists.
     */
    public final Size getBroadcastInfo() {
        LiveGridManager liveGridManager = getLiveGridManagerOrNull();
        // Example: fullscreenUid 42 and speakerUid 7 give Size(42, 7), read back with getWidth and
        // getHeight.
        return liveGridManager != null ? new Size(liveGridManager.fullscreenUid, liveGridManager.speakerUid) : null;
    }

    /**
     * Returns this fragment, which implements RtcEngineProvider itself.
     */
    public final RtcEngineProvider getRtcEngineProvider() {
        return this;
    }

    /**
     * Stops publishing: the still image load is cancelled, the engine gets no more local frames and
     * the local tile leaves the grid.
     */
    public void resetStreamState() {
        Disposable disposable = this.imageDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        AgoraManager.instance.getEngine().setVideoSource(null);
        setVideoSource(null);
        // Uid 0 is the local tile that startLocalPreview puts into the grid.
        setupVideo(0, true);
        getLiveGridManager().removeUser(0);
    }

    /**
     * Moves the action bar offset pixels down, over 300 ms when animated.
     */
    public final void setPanelOffset(int offset, boolean animated) {
        View panel = getBinding().actionGroup.actionConstraint;
        if (animated) {
            // translationY is absolute, so repeated calls with the same offset don't add up.
            panel.animate().translationY(offset).setDuration(300L).start();
        } else {
            panel.setTranslationY(offset);
        }
    }

    /**
     * Makes the local user a broadcaster and puts a local TextureView into the grid as uid 0.
     * Throws if the grid manager is missing.
     */
    public void startLocalPreview() {
        // The broadcaster role is set again here in case the role was changed after setup.
        AgoraManager.instance.getEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        TextureView createTextureView = createTextureView(0, true, false);
        LiveGridManager liveGridManager = this.liveGridManager;
        if (liveGridManager != null) {
            liveGridManager.setVideoView(0, createTextureView);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("liveGridManager");
            throw null;
        }
    }

    @Override
    public void onChatConnected() {
    }

    @Override
    public void onFinish() {
        // Toggles the action bar, the same as a background tap.
        toggleActionsPanel();
    }

    public void onTimeUpHook() {
        // Default time-up handling. Subclasses can override it.
        leaveChannel();
    }

    /**
     * Fades the action bar out or in over 300 ms with one reused animator. It always runs from 1
     * to 0, and ActionsAlphaUpdater uses either the value or its complement, depending on
     * actionsHidden.
     */
    public final void toggleActionsPanel() {
        ValueAnimator valueAnimator = this.actionsAnimator;
        // A toggle during a running fade is dropped, so actionsHidden flips once per completed
        // animation.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            return;
        }
        // With the filter panel open, the shadow follows the action bar: it is shown when the bar
        // comes back and removed when the bar goes away.
        if (!this.filterHidden) {
            if (this.actionsHidden) {
                View view = getBinding().actionGroup.filterShadow;
                Intrinsics.checkNotNullExpressionValue(view, "binding.actionGroup.filterShadow");
                view.setVisibility(View.VISIBLE);
            } else {
                View view = getBinding().actionGroup.filterShadow;
                Intrinsics.checkNotNullExpressionValue(view, "binding.actionGroup.filterShadow");
                view.setVisibility(View.GONE);
            }
        }
        if (this.actionsAnimator == null) {
            ValueAnimator duration = ObjectAnimator.ofFloat(1.0f, 0.0f).setDuration(300L);
            this.actionsAnimator = duration;
            if (duration != null) {
                duration.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        Intrinsics.checkNotNullParameter(animator, "animator");
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        Intrinsics.checkNotNullParameter(animator, "animator");
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        Intrinsics.checkNotNullParameter(animator, "animator");
                        BroadcastBaseFragment broadcastBaseFragment = BroadcastBaseFragment.this;
                        // The flag flips only at the end, so the updater sees the old state for
                        // the whole fade.
                        broadcastBaseFragment.setActionsHidden(!broadcastBaseFragment.isActionsHidden());
                        if (BroadcastBaseFragment.this.isActionsHidden()) {
                            ViewGroup viewGroup = BroadcastBaseFragment.this.getBinding().actionGroup.actionConstraint;
                            Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.actionGroup.actionConstraint");
                            // Set to GONE only after the fade-out finishes, so the bar stays
                            // visible while fading.
                            viewGroup.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        Intrinsics.checkNotNullParameter(animator, "animator");
                        if (BroadcastBaseFragment.this.isActionsHidden()) {
                            ViewGroup viewGroup = BroadcastBaseFragment.this.getBinding().actionGroup.actionConstraint;
                            Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.actionGroup.actionConstraint");
                            // Made visible before a fade-in whose first value, 1, gives alpha 1 -
                            // 1 = 0.
                            viewGroup.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            ValueAnimator created = this.actionsAnimator;
            if (created != null) {
                // Added once, together with the animator, so repeated toggles don't stack
                // updaters.
                created.addUpdateListener(this.actionsUpdater);
            }
        }
        ValueAnimator animator = this.actionsAnimator;
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * Slides the filter panel out to the right or back in by its own width over 300 ms, fading the
     * shadow along with it. As with the action bar, one animator runs from 1 to 0 and filterHidden
     * decides the direction.
     */
    public final void toggleFilterPanel() {
        ValueAnimator valueAnimator = this.filterAnimator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            return;
        }
        if (this.filterAnimator == null) {
            ValueAnimator duration = ObjectAnimator.ofFloat(1.0f, 0.0f).setDuration(300L);
            this.filterAnimator = duration;
            if (duration != null) {
                duration.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        Intrinsics.checkNotNullParameter(animator, "animator");
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        Intrinsics.checkNotNullParameter(animator, "animator");
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        Intrinsics.checkNotNullParameter(animator, "animator");
                        BroadcastBaseFragment broadcastBaseFragment = BroadcastBaseFragment.this;
                        // Flipped at the end, so FilterSlideUpdater keeps the old direction for
                        // the whole slide.
                        broadcastBaseFragment.setFilterHidden(!broadcastBaseFragment.isFilterHidden());
                        if (BroadcastBaseFragment.this.isFilterHidden()) {
                            View root = BroadcastBaseFragment.this.getBinding().actionGroup.filterInclude.getRoot();
                            Intrinsics.checkNotNullExpressionValue(root, "binding.actionGroup.filterInclude.root");
                            root.setVisibility(View.INVISIBLE);
                            View view = BroadcastBaseFragment.this.getBinding().actionGroup.filterShadow;
                            Intrinsics.checkNotNullExpressionValue(view, "binding.actionGroup.filterShadow");
                            view.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        Intrinsics.checkNotNullParameter(animator, "animator");
                        if (BroadcastBaseFragment.this.isFilterHidden()) {
                            View root = BroadcastBaseFragment.this.getBinding().actionGroup.filterInclude.getRoot();
                            Intrinsics.checkNotNullExpressionValue(root, "binding.actionGroup.filterInclude.root");
                            View root2 = BroadcastBaseFragment.this.getBinding().actionGroup.filterInclude.getRoot();
                            Intrinsics.checkNotNullExpressionValue(root2, "binding.actionGroup.filterInclude.root");
                            // Starts one full width to the right, which matches the updater's
                            // first value of 1 for an opening slide.
                            root.setTranslationX(root2.getWidth());
                            View root3 = BroadcastBaseFragment.this.getBinding().actionGroup.filterInclude.getRoot();
                            Intrinsics.checkNotNullExpressionValue(root3, "binding.actionGroup.filterInclude.root");
                            root3.setVisibility(View.VISIBLE);
                            View view = BroadcastBaseFragment.this.getBinding().actionGroup.filterShadow;
                            Intrinsics.checkNotNullExpressionValue(view, "binding.actionGroup.filterShadow");
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            ValueAnimator created = this.filterAnimator;
            if (created != null) {
                created.addUpdateListener(this.filterUpdater);
            }
        }
        ValueAnimator animator = this.filterAnimator;
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public boolean isPreviewEnabled() {
        return false;
    }

    /**
     * Turns the animator's 1-to-0 value into the bar's alpha: the value itself while the bar is
     * shown, so it fades out, and 1 minus the value while it is hidden, so it fades in. Example:
     * at 0.25, alpha is 0.25 when fading out and 0.75 when fading in.
     */
    public final class ActionsAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            Object obj = null;
            Object animatedValue = valueAnimator != null ? valueAnimator.getAnimatedValue() : null;
            if (animatedValue instanceof Float) {
                obj = animatedValue;
            }
            Float f = (Float) obj;
            if (f != null) {
                float floatValue = f.floatValue();
                if (!BroadcastBaseFragment.this.isActionsHidden()) {
                    ViewGroup viewGroup = BroadcastBaseFragment.this.getBinding().actionGroup.actionConstraint;
                    Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.actionGroup.actionConstraint");
                    viewGroup.setAlpha(floatValue);
                    return;
                }
                ViewGroup viewGroup = BroadcastBaseFragment.this.getBinding().actionGroup.actionConstraint;
                Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.actionGroup.actionConstraint");
                viewGroup.setAlpha(1 - floatValue);
            }
        }
    }

    /**
     * While the panel is open (closing), translationX grows from 0 to its width and the shadow
     * fades out. While it is hidden (opening), translationX shrinks to 0 and the shadow fades in.
     * Example: width 400 and value 0.25 give 300 px with alpha 0.25 when closing, and 100 px with
     * alpha 0.75 when opening.
     */
    public final class FilterSlideUpdater implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            Object obj = null;
            Object animatedValue = valueAnimator != null ? valueAnimator.getAnimatedValue() : null;
            if (animatedValue instanceof Float) {
                obj = animatedValue;
            }
            Float f = (Float) obj;
            if (f != null) {
                float floatValue = f.floatValue();
                if (!BroadcastBaseFragment.this.isFilterHidden()) {
                    View root = BroadcastBaseFragment.this.getBinding().actionGroup.filterInclude.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.actionGroup.filterInclude.root");
                    View root2 = BroadcastBaseFragment.this.getBinding().actionGroup.filterInclude.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root2, "binding.actionGroup.filterInclude.root");
                    root.setTranslationX((1 - floatValue) * root2.getWidth());
                    View view = BroadcastBaseFragment.this.getBinding().actionGroup.filterShadow;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.actionGroup.filterShadow");
                    view.setAlpha(floatValue);
                    return;
                }
                View root = BroadcastBaseFragment.this.getBinding().actionGroup.filterInclude.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.actionGroup.filterInclude.root");
                View root2 = BroadcastBaseFragment.this.getBinding().actionGroup.filterInclude.getRoot();
                Intrinsics.checkNotNullExpressionValue(root2, "binding.actionGroup.filterInclude.root");
                root.setTranslationX(root2.getWidth() * floatValue);
                View view = BroadcastBaseFragment.this.getBinding().actionGroup.filterShadow;
                Intrinsics.checkNotNullExpressionValue(view, "binding.actionGroup.filterShadow");
                view.setAlpha(1 - floatValue);
            }
        }
    }
}
