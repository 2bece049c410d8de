/*
 * Runs a live broadcast room screen on top of BroadcastBaseFragment. It builds a LiveGridManager
 * over the grid layout and renders a joined remote stream into videoContainer. It also observes
 * view-model streams for the owner's avatar, kick and mute events, the background stream id and
 * member position events. RTC work is handed to useEngine as small lambdas that receive the
 * RtcEngine. The host's RTC uid is learned in onUserInfoUpdated and cached in targetUid, and
 * removeUserView uses it to end the room when the host leaves. The muted flag, flipped by MUTE
 * events, overrides the local mute button while it is set.
 */
package org.lorbelix.ui.live;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;
import io.agora.rtc.Constants;
import io.agora.rtc.video.VideoCanvas;

import java.util.HashMap;

import org.galrino.gtvapp.R;
import org.lorbelix.persistence.User;
import org.lorbelix.ui.live.dialog.NormalConfirmFragment;
import org.lorbelix.ui.live.dialog.RoomEndConfirmDialog;
import org.lorbelix.ui.live.edit.KickedConfirmDialog;
import org.lorbelix.ui.live.edit.SingleConfirmDialog;

import unnamed.ApiCallback;
import unnamed.BackPressHandler;
import kotlin.jvm.internal.Ref.BooleanRef;
import unnamed.ChannelTracker;
import unnamed.ChatUserStore;
import unnamed.EmojiImageBinder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.EventObserver;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KickReason;
import kotlin.jvm.internal.Lambda;
import unnamed.LiveChannelInfo;
import unnamed.LiveRoomApi;
import unnamed.MemberEvent;
import kotlin.text.StringsKt;
import io.reactivex.disposables.Disposable;
import unnamed.RtcEngineProvider;
import kotlin.Unit;
import unnamed.LiveGridManager;
import unnamed.VideoSource;

public final class BroadcastFragment extends BroadcastBaseFragment implements BackPressHandler {
    /**
     * Holds nothing until filled elsewhere; clearCachedViews empties it when the view is
     * destroyed, and a null map is skipped.
     */
    public HashMap viewCache;
    /**
     * The host's RTC uid. -1 means not yet known, and any negative value makes isHostUid fall back
     * to the account lookup.
     */
    public int targetUid = -1;
    /**
     * Flipped on each MUTE kick event. While true, the local audio stream is forced muted and the
     * mute button only changes its own selected state.
     */
    public boolean muted;

    /**
     * Static accessor for the muted flag, for code that holds a BroadcastFragment reference.
     */
    public static final boolean isMuted(BroadcastFragment broadcastFragment) {
        return broadcastFragment.muted;
    }

    @Override
    public void clearCachedViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Once targetUid is known this is a plain comparison. Before that, the RTC user account for
     * the uid is mapped to a user id and compared with getOwnerId().
     */
    public final boolean isHostUid(int uid) {
        boolean isHost = true;
        // Example: with targetUid 42, uid 42 gives true and uid 7 gives false, with no engine
        // call.
        if (this.targetUid >= 0) {
            if (this.targetUid != uid) {
                isHost = false;
            }
            return isHost;
        }
        // Host uid not known yet: compare the RTC user account of this uid with the host account
        BooleanRef accountMatches = new BooleanRef();
        accountMatches.element = false;

        final class UserAccountCheckAction extends Lambda implements Function1 {
            UserAccountCheckAction() {
                super(1);
            }

            @Override
            public Object invoke(Object engine) {
                checkUserAccount((RtcEngine) engine);
                return Unit.INSTANCE;
            }

            public final void checkUserAccount(RtcEngine it) {
                Intrinsics.checkNotNullParameter(it, "it");
                UserInfo info = new UserInfo();
                it.getUserInfoByUid(uid, info);
                String account = info.userAccount;
                // A null account yields null, which only matches if getOwnerId() is also null.
                accountMatches.element = Intrinsics.areEqual(account != null ? EmojiImageBinder.accountToUserId(account) : null, BroadcastFragment.this.getOwnerId());
            }
        }

        // The result is read as soon as useEngine returns. It is true only if the account
        // check has already run and matched by then; otherwise it stays false.
        useEngine(new UserAccountCheckAction());
        return accountMatches.element;
    }

    /**
     * Swaps the like icon for a spinner while the request is in flight. Both callbacks put the
     * icon back and hide the spinner, unless the view is gone by then (a removed fragment is
     * not detached).
     */
    public final void requestLike(String channelId) {
        ImageView imageView = getBinding().actionGroup.like;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.actionGroup.like");
        imageView.setVisibility(View.INVISIBLE);
        ProgressBar progressBar = getBinding().actionGroup.likeLoading;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.actionGroup.likeLoading");
        progressBar.setVisibility(View.VISIBLE);
        // The request is keyed by the session id passed in from the like click handler.
        LiveRoomApi.likeRoom(channelId, new ApiCallback() {
            @Override
            public void error(String code, String message, Object data) {
                if (BroadcastFragment.this.getView() != null) {
                    ImageView imageView = BroadcastFragment.this.getBinding().actionGroup.like;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.actionGroup.like");
                    imageView.setVisibility(View.VISIBLE);
                    ProgressBar progressBar = BroadcastFragment.this.getBinding().actionGroup.likeLoading;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.actionGroup.likeLoading");
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(BroadcastFragment.this.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void success(String body) {
                if (BroadcastFragment.this.getView() != null) {
                    ImageView imageView = BroadcastFragment.this.getBinding().actionGroup.like;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.actionGroup.like");
                    // Marking the icon selected makes later clicks skip requestLike, because the
                    // click handler only sends when the icon is not selected.
                    imageView.setSelected(true);
                    ImageView likeButton = BroadcastFragment.this.getBinding().actionGroup.like;
                    Intrinsics.checkNotNullExpressionValue(likeButton, "binding.actionGroup.like");
                    likeButton.setVisibility(View.VISIBLE);
                    ProgressBar progressBar = BroadcastFragment.this.getBinding().actionGroup.likeLoading;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.actionGroup.likeLoading");
                    progressBar.setVisibility(View.GONE);
                    // The like chat message is sent only on the first successful like ever, as
                    // recorded by the like-hinted flag in ChatUserStore. Later successes just
                    // update the icon.
                    if (!ChatUserStore.INSTANCE.isLikeHinted()) {
                        ChatUserStore.INSTANCE.setLikeHinted(true);
                        BroadcastFragment.this.getViewModel().sendLikeMessage();
                    }
                }
            }
        });
    }

    /**
     * Asks before leaving. Only the confirm action resets the stream state and finishes the
     * activity; dismissing the dialog does nothing here.
     */
    public final void showLeaveConfirm() {
        NormalConfirmFragment fragment = new NormalConfirmFragment();

        final class LeaveRoomAction extends Lambda implements Function0 {
            LeaveRoomAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                leaveAndFinish();
                return Unit.INSTANCE;
            }

            public final void leaveAndFinish() {
                // The RTC role is switched back to audience and the panels are reset before the
                // activity is closed.
                BroadcastFragment.this.resetStreamState();
                Activity activity = BroadcastFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        fragment.setOnConfirm(new LeaveRoomAction());
        fragment.setPositiveTextRes(R.string.leave_broadcast);
        fragment.show(getChildFragmentManager(), "leaveConfirm");
    }

    @Override
    public void onUserInfoUpdated(int uid, UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        String account = userInfo.userAccount;
        // Only an account that maps to getOwnerId() is recorded as targetUid. Other accounts are
        // ignored, and for them isHostUid keeps using the account lookup.
        if (account != null && Intrinsics.areEqual(EmojiImageBinder.accountToUserId(account), getOwnerId())) {
            this.targetUid = uid;

            final class KickUserAction extends Lambda implements Function0 {
                KickUserAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    kickUser();
                    return Unit.INSTANCE;
                }

                public final void kickUser() {
                    // The grid manager learns the owner's uid so it can place the host's video.
                    BroadcastFragment.this.getLiveGridManager().setOwnerUid(uid);
                }
            }

            // The grid call is posted through runOnMain rather than made from this callback
            // directly.
            EmojiImageBinder.runOnMainThread(new KickUserAction());
        }
    }

    @Override
    public void hideFilterButtons() {
        // The base buttons are hidden first, then the three extra filter actions of this screen
        // are removed with GONE so they take no space.
        super.hideFilterButtons();
        View addUser = getBinding().actionGroup.filterInclude.addUser;
        Intrinsics.checkNotNullExpressionValue(addUser, "binding.actionGroup.filterInclude.addUser");
        addUser.setVisibility(View.GONE);
        View addResource = getBinding().actionGroup.filterInclude.addResource;
        Intrinsics.checkNotNullExpressionValue(addResource, "binding.actionGroup.filterInclude.addResource");
        addResource.setVisibility(View.GONE);
        View pictureSettings = getBinding().actionGroup.filterInclude.pictureSettings;
        Intrinsics.checkNotNullExpressionValue(pictureSettings, "binding.actionGroup.filterInclude.pictureSettings");
        pictureSettings.setVisibility(View.GONE);
    }

    @Override
    public void onChannelInfoReady(LiveChannelInfo channelInfo, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(channelInfo, "channelInfo");
        super.onChannelInfoReady(channelInfo, savedInstanceState);
        ImageView imageView = getBinding().actionGroup.like;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.actionGroup.like");
        // The like icon starts selected if the server says the room is liked, or if a like was
        // already hinted in this app. Either way, clicks will not send another like.
        imageView.setSelected(channelInfo.isLiked() || ChatUserStore.INSTANCE.isLikeHinted());
        // The RtmFragment is added only on a fresh start. After recreation the child fragment
        // manager restores the existing one, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            Fragment rtmFragment = new RtmFragment();
            rtmFragment.setArguments(getArguments());
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.rtm_fragment, rtmFragment);
            beginTransaction.commit();
        }
        ChannelTracker.trackChannel(channelInfo);
    }

    @Override
    public void onTimeUpHook() {
        // When the room time runs out, the activity is closed and a live-has-ended toast is shown.
        super.onTimeUpHook();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        Toast.makeText(getContext(), R.string.live_has_ended, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserJoinedHook(int uid, int index) {
        // The container is emptied first, so it holds at most one render view. If createTextureView
        // returns null, the container is left empty.
        TextureView view = createTextureView(uid, false, true);
        getBinding().videoContainer.removeAllViews();
        if (view != null) {
            getBinding().videoContainer.addView(view);
        }

        final class RemoteVideoSetupAction extends Lambda implements Function1 {
            RemoteVideoSetupAction() {
                super(1);
            }

            @Override
            public Object invoke(Object engine) {
                setupRemoteVideo((RtcEngine) engine);
                return Unit.INSTANCE;
            }

            public final void setupRemoteVideo(RtcEngine it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Hidden render mode fills the view and crops the frame where the aspect ratios
                // differ.
                it.setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            }
        }

        useEngine(new RemoteVideoSetupAction());
        // The grid and the stream group are both switched to remote-video mode once the view is in
        // place.
        getLiveGridManager().setVideoStreamVisible(true);
        FrameLayout frameLayout = getBinding().videoStreamGroup;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.videoStreamGroup");
        frameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserJoinedLocalHook(int uid, int index) {
        // Reverses the remote-video setup for a local join: the grid is told to stop showing the
        // video stream. INVISIBLE keeps the group's layout space while hiding it.
        getLiveGridManager().setVideoStreamVisible(false);
        FrameLayout frameLayout = getBinding().videoStreamGroup;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.videoStreamGroup");
        frameLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeUserView(int uid) {
        // A departing host ends the room. The base removal is skipped, the stream is reset, and a
        // dialog whose confirm finishes the activity is shown. Other users go through the base
        // removeUserView.
        if (isHostUid(uid)) {
            resetStreamState();
            RoomEndConfirmDialog dialog = RoomEndConfirmDialog.Companion.newInstance(R.string.live_has_ended_owner_leave);

            final class OwnerLeaveAction extends Lambda implements Function0 {
                OwnerLeaveAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    finishActivity();
                    return Unit.INSTANCE;
                }

                public final void finishActivity() {
                    Activity activity = BroadcastFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }

            dialog.setOnConfirm(new OwnerLeaveAction());
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            dialog.show(childFragmentManager, "owner_leave");
            return;
        }
        super.removeUserView(uid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The grid manager is created and set before super.onViewCreated is called.
        FrameLayout frameLayout = getBinding().liveVideoGridLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.liveVideoGridLayout");
        RtcEngineProvider rtcEngineProvider = getRtcEngineProvider();

        final class VideoIndexProvider extends Lambda implements Function0 {
            VideoIndexProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                // The index is read from getJoinUid at each call, not captured once, so later
                // changes to the join uid are seen.
                return Integer.valueOf(getMyVideoIndex());
            }

            public final int getMyVideoIndex() {
                return BroadcastFragment.this.getJoinUid();
            }
        }

        setLiveGridManager(new LiveGridManager(frameLayout, rtcEngineProvider, new VideoIndexProvider()));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void observeViewModel(Bundle savedInstanceState) {
        super.observeViewModel(savedInstanceState);
        // The owner avatar is reloaded on each user change. A null user passes a null image to
        // loadImage.
        getViewModel().getUserLiveData().observe(getViewLifecycleOwner(), new Observer<User>() {
            @Override
            public final void onChanged(User user) {
                ImageView imageView = getBinding().actionGroup.ownerAvatar;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.actionGroup.ownerAvatar");
                EmojiImageBinder.loadImage(imageView, user != null ? user.getHeadPic() : null, false);
            }
        });

        final class ConfirmEventHandler extends Lambda implements Function1 {
            ConfirmEventHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object kickReason) {
                handleEvent((KickReason) kickReason);
                return Unit.INSTANCE;
            }

            public final void handleEvent(KickReason it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Only KICKED and MUTE are acted on; any other reason is ignored.
                switch (it) {
                    case KICKED:
                        KickedConfirmDialog dialog = new KickedConfirmDialog();

                        final class KickedDismissAction extends Lambda implements Function0 {
                            KickedDismissAction() {
                                super(0);
                            }

                            @Override
                            public Object invoke() {
                                finishActivity();
                                return Unit.INSTANCE;
                            }

                            public final void finishActivity() {
                                Activity activity = BroadcastFragment.this.getActivity();
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        }

                        // The activity is finished only when the kicked dialog is confirmed. The
                        // channel is left right away, after the dialog is shown.
                        dialog.setOnConfirm(new KickedDismissAction());
                        dialog.show(BroadcastFragment.this.getChildFragmentManager(), "kicked_confirm");
                        BroadcastFragment.this.leaveChannel();
                        return;
                    case MUTE:
                        // Each MUTE event flips the flag, so two events in a row restore the
                        // previous state.
                        BroadcastFragment.this.muted = !BroadcastFragment.this.muted;

                        final class MuteAudioAction extends Lambda implements Function1 {
                            MuteAudioAction() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object engine) {
                                applyMuteState((RtcEngine) engine);
                                return Unit.INSTANCE;
                            }

                            public final void applyMuteState(RtcEngine engine) {
                                Intrinsics.checkNotNullParameter(engine, "engine");
                                // Example: muted true always mutes. With muted false, audio
                                // follows the mute button, so a selected button stays muted and an
                                // unselected one is unmuted.
                                engine.muteLocalAudioStream(BroadcastFragment.this.muted ? true : getBinding().actionGroup.filterInclude.mute.isSelected());
                            }
                        }

                        BroadcastFragment.this.useEngine(new MuteAudioAction());
                        SingleConfirmDialog muteDialog = new SingleConfirmDialog();
                        // The message matches the new state: the mute text after muting, the
                        // unmute text after unmuting.
                        muteDialog.setMessageResId(BroadcastFragment.this.muted ? R.string.confirm_mute_message : R.string.confirm_unmute_message);
                        FragmentManager childFragmentManager = BroadcastFragment.this.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                        muteDialog.show(childFragmentManager, "mute_confirm");
                        return;
                    default:
                        return;
                }
            }
        }

        // EventObserver wraps the handler, and the same wrapping is used for member events below.
        getViewModel().getKickEvents().observe(getViewLifecycleOwner(), new EventObserver(new ConfirmEventHandler()));
        getViewModel().getStreamIdLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String channelUrl) {
                boolean hasUrl = true;
                // A null or empty id counts as no stream.
                if (channelUrl == null || channelUrl.length() == 0) {
                    hasUrl = false;
                }
                // A non-empty id loads the background image for it. Otherwise any pending image
                // load is disposed, the video source's pending frame is cleared, and the source is
                // dropped.
                if (hasUrl) {
                    BroadcastFragment.this.loadBackgroundImage(channelUrl);
                    return;
                }
                Disposable pendingCancel = BroadcastFragment.this.getImageDisposable();
                if (pendingCancel != null) {
                    pendingCancel.dispose();
                }
                VideoSource videoSurface = BroadcastFragment.this.getVideoSource();
                if (videoSurface != null) {
                    videoSurface.setPendingFrame(null, 0, 0);
                }
                BroadcastFragment.this.setVideoSource(null);
            }
        });

        final class VideoPositionUpdater extends Lambda implements Function1 {
            VideoPositionUpdater() {
                super(1);
            }

            @Override
            public Object invoke(Object memberEvent) {
                applyUserPosition((MemberEvent) memberEvent);
                return Unit.INSTANCE;
            }

            // Positions reported for this fragment's user or the current user are applied as 0
            public final void applyUserPosition(MemberEvent it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // A negative index clears the fullscreen view. Example: index 3 reported for the
                // current user's uid is shown fullscreen at 0.
                if (it.getIndex() >= 0) {
                    int indexToUse = it.getIndex();
                    if (Intrinsics.areEqual(it.getUid(), BroadcastFragment.this.getAccount())
                            || Intrinsics.areEqual(it.getUid(), ChatUserStore.INSTANCE.getCurrentUserId())) {
                        indexToUse = 0;
                    }
                    BroadcastFragment.this.getLiveGridManager().showFullscreen(indexToUse);
                } else {
                    BroadcastFragment.this.getLiveGridManager().clearFullscreen();
                }
                // A negative other index leaves the current speaker highlight as it is; nothing is
                // cleared.
                if (it.getOtherIndex() >= 0) {
                    int otherIndexToUse = it.getOtherIndex();
                    if (Intrinsics.areEqual(it.getOtherUid(), BroadcastFragment.this.getAccount())
                            || Intrinsics.areEqual(it.getOtherUid(), ChatUserStore.INSTANCE.getCurrentUserId())) {
                        otherIndexToUse = 0;
                    }
                    BroadcastFragment.this.getLiveGridManager().highlightSpeaker(otherIndexToUse);
                }
            }
        }

        getViewModel().getMemberEvents().observe(getViewLifecycleOwner(), new EventObserver(new VideoPositionUpdater()));
    }

    @Override
    public void bindActionListeners() {
        super.bindActionListeners();
        getBinding().actionGroup.filterInclude.mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // While muted by a MUTE event, a click only flips the button's selected state
                // without touching the engine. The new state is applied by MuteAudioAction when
                // the flag is cleared.
                if (BroadcastFragment.this.muted) {
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    view.setSelected(!view.isSelected());
                    return;
                }

                final class AudioToggleAction extends Lambda implements Function1 {
                    AudioToggleAction() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object engine) {
                        toggleAudio((RtcEngine) engine);
                        return Unit.INSTANCE;
                    }

                    public final void toggleAudio(RtcEngine it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // The button state is flipped inside the engine callback and then used as
                        // the new mute value, so selected means muted.
                        view.setSelected(!view.isSelected());
                        it.muteLocalAudioStream(view.isSelected());
                    }
                }

                BroadcastFragment.this.useEngine(new AudioToggleAction());
            }
        });
        getBinding().actionGroup.ownerAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The detail dialog opens only if the user live data already holds a value;
                // otherwise the click does nothing.
                User value = getViewModel().getUserLiveData().getValue();
                if (value != null) {
                    Intrinsics.checkNotNullExpressionValue(value, "it");
                    UserDetailDialog.FACTORY.newInstance(value, false, null).show(getChildFragmentManager(), "user_detail");
                }
            }
        });
        getBinding().actionGroup.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // With no channel info yet, the click does nothing.
                LiveChannelInfo channelInfo = getViewModel().getLiveChannelInfo();
                if (channelInfo != null) {
                    // A user with an empty id (not logged in) gets the must-login toast and no like is sent.
                    if (channelInfo.getCurrentUser().getId().length() == 0) {
                        Toast.makeText(getContext(), getString(R.string.send_message_must_login), Toast.LENGTH_LONG).show();
                        return;
                    }
                    User currentUser = ChatUserStore.INSTANCE.getCurrentUser();
                    String vip = currentUser != null ? currentUser.getVip() : null;
                    Integer parseIntOrNull = vip != null ? StringsKt.toIntOrNull(vip) : null;
                    // A missing or non-numeric vip defaults to 8, which passes the check. Example:
                    // vip "3" gives 3 < 8, so the level toast is shown; vip null or "abc" gives 8,
                    // so the like goes ahead.
                    if ((parseIntOrNull != null ? parseIntOrNull.intValue() : 8) < 8) {
                        Toast.makeText(getContext(), getString(R.string.like_room_failed_level), Toast.LENGTH_LONG).show();
                        return;
                    }
                    ImageView imageView = getBinding().actionGroup.like;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.actionGroup.like");
                    // An already selected icon means liked, so no request is sent.
                    if (!imageView.isSelected()) {
                        BroadcastFragment.this.requestLike(channelInfo.getSessionId());
                    }
                }
            }
        });
    }

    @Override
    public void resetStreamState() {
        // After the base reset, the engine's client role is set to audience, and both the panel
        // offset and the grid panel position go back to 0.
        super.resetStreamState();

        final class AudienceRoleAction extends Lambda implements Function1 {
            AudienceRoleAction() {
                super(1);
            }

            @Override
            public Object invoke(Object engine) {
                setAudienceRole((RtcEngine) engine);
                return Unit.INSTANCE;
            }

            public final void setAudienceRole(RtcEngine it) {
                Intrinsics.checkNotNullParameter(it, "it");
                it.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
            }
        }

        useEngine(new AudienceRoleAction());
        setPanelOffset(0, true);
        getLiveGridManager().setPanelPosition(0);
    }

    /**
     * While the hidden filter panel is sliding in, back is swallowed. When the panel is open and
     * not sliding, it is closed and back is consumed. Otherwise, once joined, the leave dialog is
     * shown and back is consumed; before the join, false is returned.
     */
    @Override
    public boolean onBackPressed() {
        boolean consumed = false;
        if (isFilterHidden()) {
            ValueAnimator panelAnimator = getFilterAnimator();
            if (panelAnimator != null && panelAnimator.isRunning()) {
                return true;
            }
        }
        // The hidden state is read again here rather than reused from the first check.
        if (!isFilterHidden()) {
            ValueAnimator openAnimator = getFilterAnimator();
            if (openAnimator == null || !openAnimator.isRunning()) {
                toggleFilterPanel();
                return true;
            }
        }
        if (isJoined()) {
            showLeaveConfirm();
            consumed = true;
        }
        return consumed;
    }
}
