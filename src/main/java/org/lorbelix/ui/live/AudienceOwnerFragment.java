/*
 * Lets the room owner play an image or video into a live room and keeps the view in step with
 * remote users joining and leaving. onUserJoined and onUserOffline hand their work to
 * EmojiImageBinder.runOnMainThread. uid 666 is routed to injectContainer and the view model's
 * injection calls. Every other uid gets a remote stream type chosen from the selected quality,
 * plus a remote video view. observeViewModel links the view model's image URL, video URL,
 * injection state and removal state to starting streams and to UI visibility. The resource button
 * either opens ResourceSelectFragment to pick media or tears the current injection down.
 */
package org.lorbelix.ui.live;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;

import org.galrino.gtvapp.R;
import org.lorbelix.persistence.User;
import org.lorbelix.persistence.Video;
import org.lorbelix.ui.live.resource.ResourceSelectFragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import unnamed.EmojiImageBinder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.ImageUrlBuilder;
import unnamed.InjectionState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LiveChannelViewModel;
import unnamed.PlayMode;
import unnamed.PlayModeMapper;
import unnamed.RemovalState;
import kotlin.Unit;
import unnamed.VideoUrlBuilder;

/**
 * Holds only viewCache itself; binding, view model, engine access, room state and grid manager all
 * come through inherited getters.
 */
public final class AudienceOwnerFragment extends AudienceBaseFragment {
    public HashMap viewCache;

    @Override
    public void clearCachedViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Gives the action group its owner layout: the resource button is shown, and the like button,
     * its loading view and heart view are hidden. It runs after view creation and after each
     * configuration change, so a re-laid-out action group keeps this arrangement.
     */
    public final void updateActionGroup() {
        View resource = getBinding().actionGroup.resource;
        Intrinsics.checkNotNullExpressionValue(resource, "binding.actionGroup.resource");
        resource.setVisibility(View.VISIBLE);
        View like = getBinding().actionGroup.like;
        Intrinsics.checkNotNullExpressionValue(like, "binding.actionGroup.like");
        like.setVisibility(View.GONE);
        View likeLoading = getBinding().actionGroup.likeLoading;
        Intrinsics.checkNotNullExpressionValue(likeLoading, "binding.actionGroup.likeLoading");
        likeLoading.setVisibility(View.GONE);
        View likeHeartView = getBinding().actionGroup.likeHeartView;
        Intrinsics.checkNotNullExpressionValue(likeHeartView, "binding.actionGroup.likeHeartView");
        likeHeartView.setVisibility(View.GONE);
    }

    @Override
    public void onUserOffline(final int uid, final int state) {
        final class StreamStateAction extends Lambda implements Function0 {
            public StreamStateAction() {
                super(0);
            }

            public final void apply() {
                // Ordinary users are dropped from both the rendered views and the room user list;
                // uid 666 instead resets the injection.
                if (uid != 666) {
                    AudienceOwnerFragment.this.removeRemoteUser(uid);
                    AudienceOwnerFragment.this.getLiveRoomUsers().removeUser(uid);
                    return;
                }
                AudienceOwnerFragment.this.getViewModel().resetInjection();
                // The URL is cleared only when one is set; the video URL observer ignores the
                // resulting null, so no new injectStream call follows.
                if (AudienceOwnerFragment.this.getViewModel().getVideoUrl().getValue() != null) {
                    AudienceOwnerFragment.this.getViewModel().setVideoUrl(null);
                }
            }

            @Override
            public Object invoke() {
                apply();
                return Unit.INSTANCE;
            }
        }
        EmojiImageBinder.runOnMainThread(new StreamStateAction());
    }

    @Override
    public void onUserJoined(final int uid, int streamType) {
        // addUid runs on the calling thread, before the main-thread work is posted.
        getViewModel().addUid(uid);
        final class RemoteStreamAction extends Lambda implements Function0 {
            public RemoteStreamAction() {
                super(0);
            }

            public final void apply() {
                if (uid != 666) {
                    final class StreamTypeAction extends Lambda implements Function1 {
                        public StreamTypeAction() {
                            super(1);
                        }

                        public final void apply(RtcEngine it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            // Example: a selected quality that maps to HIGH or AUTO gives type 0;
                            // LOW, CLOSE or a quality that maps to null leaves type 1.
                            PlayMode playMode = PlayModeMapper.toPlayMode(AudienceOwnerFragment.this.getRoomState().getSelectedQuality());
                            // 0 requests the high-quality stream, 1 the low-quality one
                            int type = 1;
                            if (playMode != null) {
                                switch (playMode) {
                                    case HIGH:
                                    case AUTO:
                                        type = 0;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            it.setRemoteVideoStreamType(uid, type);
                        }

                        @Override
                        public Object invoke(Object engine) {
                            apply((RtcEngine) engine);
                            return Unit.INSTANCE;
                        }
                    }
                    // The stream type is set through useEngine before showRemoteVideo is called
                    // for the uid.
                    AudienceOwnerFragment.this.useEngine(new StreamTypeAction());
                    AudienceOwnerFragment.this.showRemoteVideo(uid);
                } else {
                    // For uid 666 the stream goes into injectContainer rather than through
                    // showRemoteVideo.
                    AudienceOwnerFragment.this.getViewModel().markInjected();
                    // createTextureView may return null; the container is still emptied, and the
                    // VideoCanvas below is then built with that null view.
                    final TextureView view = AudienceOwnerFragment.this.createTextureView(uid, false, true);
                    // Emptying the container first means this path leaves exactly one texture view
                    // there, or none.
                    AudienceOwnerFragment.this.getBinding().injectContainer.removeAllViews();
                    if (view != null) {
                        AudienceOwnerFragment.this.getBinding().injectContainer.addView(view);
                    }
                    final class SetupVideoAction extends Lambda implements Function1 {
                        public SetupVideoAction() {
                            super(1);
                        }

                        public final void apply(RtcEngine it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            // RENDER_MODE_HIDDEN scales the video to fill the view and crops
                            // whatever overflows.
                            it.setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                        }

                        @Override
                        public Object invoke(Object engine) {
                            apply((RtcEngine) engine);
                            return Unit.INSTANCE;
                        }
                    }
                    AudienceOwnerFragment.this.useEngine(new SetupVideoAction());
                }
            }

            @Override
            public Object invoke() {
                apply();
                return Unit.INSTANCE;
            }
        }
        EmojiImageBinder.runOnMainThread(new RemoteStreamAction());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        // updateActionGroup runs after super, so its visibility choices are the last ones applied.
        super.onConfigurationChanged(newConfig);
        updateActionGroup();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached view references are dropped only after super has torn the view down.
        clearCachedViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        updateActionGroup();
    }

    @Override
    public void observeViewModel(Bundle savedInstanceState) {
        super.observeViewModel(savedInstanceState);
        getViewModel().getImageUrlLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String url) {
                // Null or empty URLs are ignored, so clearing the image URL never starts a stream.
                if (!(url == null || url.length() == 0)) {
                    AudienceOwnerFragment.this.getViewModel().startImageStream(url, new PlayImageAction());
                }
            }

            final class PlayImageAction extends Lambda implements Function1 {
                public PlayImageAction() {
                    super(1);
                }

                /**
                 * Passed to startImageStream; whatever boolean it receives, it shows the
                 * play_image_failed toast, and it skips the toast when getContext returns null
                 * because the fragment is detached.
                 */
                public final void apply(boolean error) {
                    Context context = AudienceOwnerFragment.this.getContext();
                    if (context != null) {
                        Toast.makeText(context, R.string.play_image_failed, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public Object invoke(Object error) {
                    apply(((Boolean) error).booleanValue());
                    return Unit.INSTANCE;
                }
            }
        });
        getViewModel().getVideoUrl().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String url) {
                if (!(url == null || url.length() == 0)) {
                    LiveChannelViewModel viewModel = AudienceOwnerFragment.this.getViewModel();
                    LifecycleOwner viewLifecycleOwner = AudienceOwnerFragment.this.getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                    // injectStream gets the view lifecycle owner, the URL and PlayVideoAction,
                    // which reports failures.
                    LiveChannelViewModel.injectStream$default(viewModel, viewLifecycleOwner, url, false, null, new PlayVideoAction(), 12, null);
                }
            }

            final class PlayVideoAction extends Lambda implements Function1 {
                public PlayVideoAction() {
                    super(1);
                }

                public final void apply(boolean error) {
                    Context context = AudienceOwnerFragment.this.getContext();
                    if (context != null) {
                        Toast.makeText(context, R.string.play_video_failed, Toast.LENGTH_SHORT).show();
                    }
                    // Unlike the image callback, this also clears the video URL; the observer
                    // skips the null, and the next URL set starts a new injectStream call.
                    AudienceOwnerFragment.this.getViewModel().setVideoUrl(null);
                }

                @Override
                public Object invoke(Object error) {
                    apply(((Boolean) error).booleanValue());
                    return Unit.INSTANCE;
                }
            }
        });
        getViewModel().getInjectionState().observe(getViewLifecycleOwner(), new Observer<InjectionState>() {
            @Override
            public final void onChanged(InjectionState state) {
                // Idle clears the grid's injection flag and hides the stream group. ImagePreparing
                // and Injecting empty injectContainer and show the progress bar. Injected hides
                // the progress bar. All three non-Idle states set the injection flag and break to
                // the code that shows the group; any other state returns with no change.
                if (state != null) {
                    switch (state) {
                        case Idle:
                            if (AudienceOwnerFragment.this.getLiveGridManager().isInjectionShown()) {
                                AudienceOwnerFragment.this.getLiveGridManager().setInjectionShown(false);
                            }
                            FrameLayout idleGroup = AudienceOwnerFragment.this.getBinding().videoStreamGroup;
                            Intrinsics.checkNotNullExpressionValue(idleGroup, "binding.videoStreamGroup");
                            // INVISIBLE, so the group keeps its layout space while idle.
                            idleGroup.setVisibility(View.INVISIBLE);
                            return;
                        case ImagePreparing:
                            // Any previous texture view is removed while preparing. The new one
                            // arrives later through onUserJoined for uid 666.
                            AudienceOwnerFragment.this.getBinding().injectContainer.removeAllViews();
                            ProgressBar preparingProgress = AudienceOwnerFragment.this.getBinding().injectProgress;
                            Intrinsics.checkNotNullExpressionValue(preparingProgress, "binding.injectProgress");
                            preparingProgress.setVisibility(View.VISIBLE);
                            if (!AudienceOwnerFragment.this.getLiveGridManager().isInjectionShown()) {
                                AudienceOwnerFragment.this.getLiveGridManager().setInjectionShown(true);
                                break;
                            }
                            break;
                        case Injecting:
                            // Handled the same as ImagePreparing: the old texture view is removed
                            // and the progress bar is shown.
                            AudienceOwnerFragment.this.getBinding().injectContainer.removeAllViews();
                            ProgressBar injectingProgress = AudienceOwnerFragment.this.getBinding().injectProgress;
                            Intrinsics.checkNotNullExpressionValue(injectingProgress, "binding.injectProgress");
                            injectingProgress.setVisibility(View.VISIBLE);
                            if (!AudienceOwnerFragment.this.getLiveGridManager().isInjectionShown()) {
                                AudienceOwnerFragment.this.getLiveGridManager().setInjectionShown(true);
                                break;
                            }
                            break;
                        case Injected:
                            // Injected leaves injectContainer untouched, so the texture view added
                            // in onUserJoined for uid 666 stays in place.
                            ProgressBar injectedProgress = AudienceOwnerFragment.this.getBinding().injectProgress;
                            Intrinsics.checkNotNullExpressionValue(injectedProgress, "binding.injectProgress");
                            injectedProgress.setVisibility(View.GONE);
                            if (!AudienceOwnerFragment.this.getLiveGridManager().isInjectionShown()) {
                                AudienceOwnerFragment.this.getLiveGridManager().setInjectionShown(true);
                                break;
                            }
                            break;
                        default:
                            return;
                    }
                    // Reached only through the break of the three non-Idle cases; Idle and unknown
                    // states return before this point.
                    FrameLayout streamGroup = AudienceOwnerFragment.this.getBinding().videoStreamGroup;
                    Intrinsics.checkNotNullExpressionValue(streamGroup, "binding.videoStreamGroup");
                    streamGroup.setVisibility(View.VISIBLE);
                }
            }
        });
        getViewModel().getRemovalState().observe(getViewLifecycleOwner(), new Observer<RemovalState>() {
            @Override
            public final void onChanged(RemovalState state) {
                if (state != null) {
                    View resourceLoading = AudienceOwnerFragment.this.getBinding().actionGroup.resourceLoading;
                    Intrinsics.checkNotNullExpressionValue(resourceLoading, "binding.actionGroup.resourceLoading");
                    // Any non-Idle removal state shows the spinner; Idle hides it.
                    resourceLoading.setVisibility(state != RemovalState.Idle ? View.VISIBLE : View.GONE);
                    ImageView imageView = AudienceOwnerFragment.this.getBinding().actionGroup.resource;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.actionGroup.resource");
                    // The button goes INVISIBLE rather than GONE, so the action group layout
                    // does not shift while a removal is in progress.
                    imageView.setVisibility(state != RemovalState.Idle ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        getBinding().actionGroup.resource.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The button toggles. Any injection state other than Idle, a null value included,
                // clears the video URL and deletes the player instead of opening the picker.
                if (AudienceOwnerFragment.this.getViewModel().getInjectionState().getValue() != InjectionState.Idle) {
                    AudienceOwnerFragment.this.getViewModel().setVideoUrl(null);
                    LiveChannelViewModel.deletePlayer$default(AudienceOwnerFragment.this.getViewModel(), null, 1, null);
                    return;
                }
                // Reached only while the state is Idle; the picker is shown on the child fragment
                // manager under the tag resources.
                ResourceSelectFragment resourceFragment = new ResourceSelectFragment();
                resourceFragment.setVideoSelectListener(new VideoSelectAction());
                resourceFragment.show(AudienceOwnerFragment.this.getChildFragmentManager(), "resources");
            }

            final class VideoSelectAction extends Lambda implements Function1 {
                public VideoSelectAction() {
                    super(1);
                }

                public final void apply(Video v) {
                    Intrinsics.checkNotNullParameter(v, "v");
                    // Type 3 goes through ImageUrlBuilder into the image URL, which its observer
                    // passes to startImageStream. Any other type goes through VideoUrlBuilder into
                    // the video URL, which leads to injectStream.
                    if (v.getType() == 3) {
                        AudienceOwnerFragment.this.getViewModel().setImageUrl(ImageUrlBuilder.Companion.build(v.getUrl()));
                    } else {
                        AudienceOwnerFragment.this.getViewModel().setVideoUrl(VideoUrlBuilder.Companion.build(v));
                    }
                }

                @Override
                public Object invoke(Object video) {
                    apply((Video) video);
                    return Unit.INSTANCE;
                }
            }
        });
        getBinding().actionGroup.ownerAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Nothing happens if the user LiveData has no value yet.
                User user = AudienceOwnerFragment.this.getViewModel().getUserLiveData().getValue();
                if (user != null) {
                    Intrinsics.checkNotNullExpressionValue(user, "it");
                    UserSelfDetailDialog.Companion.newInstance(user).show(AudienceOwnerFragment.this.getChildFragmentManager(), "user_self_detail");
                }
            }
        });
    }
}
