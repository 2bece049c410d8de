/*
 * Extends BroadcastBaseFragment by installing its own LiveGridManager, with itself as the grid's
 * ActionListener, before the base sets up the view. It overrides base hooks (channel info ready,
 * join success, user joined, view removal, time up) so every grid change reaches the server.
 * Channel info starts the screenshot capture and adds the chat child fragment once. Join and user
 * events post notifyLayout to the main thread, while grid actions call it directly. Both exits,
 * the back confirm and time up, run publishReplay before finishing the activity.
 */
package org.lorbelix.ui.live;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.widget.Toast;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.galrino.gtvapp.R;
import org.lorbelix.ui.live.dialog.NormalConfirmFragment;
import org.lorbelix.ui.live.edit.BroadcasterEditFragment;
import org.lorbelix.ui.live.edit.KickConfirmDialog;
import org.lorbelix.ui.live.invite.InviteBroadcastDialog;
import org.lorbelix.ui.live.template.TemplateSelectFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.ActionListener;
import unnamed.BackPressHandler;
import unnamed.EmojiImageBinder;
import unnamed.LiveChannelInfo;
import unnamed.LiveGridManager;
import unnamed.LiveRoomApi;
import unnamed.ScreenshotCapture;

/**
 * The room owner's broadcaster screen: the base's preview, grid and panels, plus the owner's chat
 * (RtmOwnerFragment), the template picker (picture settings) and the grid's edit mode after it, in
 * which the owner shows a broadcaster full screen, mutes one or opens a tile's broadcaster sheet
 * (BroadcasterEditFragment: full screen, mute, kick after KickConfirmDialog). Every grid change sends
 * the layout to the server (notifyUi) and the full screen choice to the room. The add-user button
 * opens the invite sheet (InviteBroadcastDialog). Screenshots are taken while the owner broadcasts
 * (ScreenshotCapture); ending the broadcast publishes it as a video with them (InvokePageVideoPub).
 */
public final class BroadcastOwnerFragment extends BroadcastBaseFragment implements BackPressHandler, ActionListener {
    /**
     * Null until onChannelInfoReady. screenshots is only created right after this is set, so a
     * non-null screenshots implies a non-null channelInfo.
     */
    private LiveChannelInfo channelInfo;
    /** Screenshots of the broadcast, published with its replay when the owner ends it. */
    private ScreenshotCapture screenshots;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The grid must exist before the base binds its listeners.
        setLiveGridManager(new LiveGridManager(getBinding().liveVideoGridLayout, getStateHolder(), getRtcEngineProvider(), null));
        // The listener is also set before super, so grid actions already reach this fragment when
        // the base starts using the grid.
        getLiveGridManager().setActionListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onChannelInfoReady(LiveChannelInfo channelInfo, Bundle savedInstanceState) {
        super.onChannelInfoReady(channelInfo, savedInstanceState);
        this.channelInfo = channelInfo;
        // onChannelInfoReady can run more than once; the old capture is stopped first, so at most
        // one capture runs per fragment.
        if (screenshots != null) {
            screenshots.stop();
        }
        screenshots = new ScreenshotCapture(requireContext(), getBinding().liveVideoGridLayout, channelInfo.getSessionId(), 60000L, 60000L, 8);
        screenshots.start();
        // The owner does not like the own room.
        getBinding().actionGroup.like.setVisibility(View.GONE);
        // Added only on a fresh start. After recreation the child fragment manager restores
        // RtmOwnerFragment, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            RtmOwnerFragment rtmFragment = new RtmOwnerFragment();
            // The chat fragment receives the same arguments as this fragment.
            rtmFragment.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(R.id.rtm_fragment, rtmFragment).commit();
        }
    }

    /** The layout is sent once the local uid is known. */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        // Posted to the main thread, unlike removeUserView and the click handlers, which call
        // notifyLayout directly.
        notifyLayoutOnMain();
    }

    @Override
    public void bindActionListeners() {
        super.bindActionListeners();
        getBinding().actionGroup.filterInclude.addUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The invite needs the room and session ids; before channel info arrives the
                // button does nothing.
                if (channelInfo != null) {
                    InviteBroadcastDialog.newInstance(channelInfo.getRoomId(), channelInfo.getSessionId())
                            .show(getChildFragmentManager(), "invite");
                }
            }
        });
        getBinding().actionGroup.filterInclude.pictureSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TemplateSelectFragment picker = new TemplateSelectFragment();
                picker.setTemplateData(getLiveGridManager());
                picker.show(getChildFragmentManager(), "templates");
                // Toggles the filter panel, which holds this button, after the picker has been
                // shown.
                toggleFilterPanel();
            }
        });
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
        // A new remote user changes the grid, so the layout is sent again.
        notifyLayoutOnMain();
    }

    /**
     * Wraps notifyLayout in a Function0, the form EmojiImageBinder.runOnMainThread accepts.
     */
    public final void notifyLayoutOnMain() {
        EmojiImageBinder.runOnMainThread(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                notifyLayout();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void removeUserView(int uid) {
        super.removeUserView(uid);
        // Removing a view changes the grid, so the layout is resent right away.
        notifyLayout();
    }

    @Override
    public void onTimeUpHook() {
        super.onTimeUpHook();
        // Runs before finish, while channelInfo and the capture are still held.
        publishReplay();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        Toast.makeText(getContext(), R.string.live_has_ended, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the grid's layout (local uid 0 as the joined uid; views hidden by the full screen
     * excluded) and the full screen choice.
     */
    public final void notifyLayout() {
        // Worked example: orderedUids [0, 12, 34], shownUids {12}, join uid 99. This gives uids
        // [12] and excluded [99, 34], both kept in the grid's order.
        LiveGridManager grid = getLiveGridManager();
        List<Integer> uids = new ArrayList<>();
        List<Integer> excluded = new ArrayList<>();
        for (Integer uid : grid.orderedUids()) {
            // The grid keys the local view as uid 0, while the server needs the real joined uid.
            int channelUid = uid == 0 ? getJoinUid() : uid;
            if (grid.shownUids.contains(uid)) {
                uids.add(channelUid);
            } else {
                excluded.add(channelUid);
            }
        }
        // The last argument is true only in portrait orientation.
        getViewModel().notifyUi(uids, excluded, grid.videoStreamVisible, getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        Size info = getBroadcastInfo();
        // Sent after notifyUi on every call, so each layout change is followed by the broadcast's
        // current size.
        getViewModel().sendMemberEvent(info.getWidth(), info.getHeight());
    }

    @Override
    public void onExitEditClick() {
        // Only the template leaves edit mode; no layout is sent, unlike the other grid actions.
        getLiveGridManager().template.exitEditMode();
    }

    @Override
    public void onFullscreenClick(int uid) {
        // A negative uid clears full screen, and the sheet passes -1 for that. Uid 0, the local
        // view, can be shown full screen.
        if (uid >= 0) {
            getLiveGridManager().showFullscreen(uid);
        } else {
            getLiveGridManager().clearFullscreen();
        }
        // Every full-screen change resends the layout and shown set.
        notifyLayout();
    }

    /** Opens the broadcaster sheet of the tile: full screen, mute, and kick after a confirm. */
    @Override
    public void onActionClick(final int uid, boolean isFirst) {
        String account = accountOf(uid);
        // A uid the engine has no account for opens no sheet.
        if (account == null) {
            return;
        }
        BroadcasterEditFragment sheet = new BroadcasterEditFragment();
        // The role passed is 0 for the first tile and 1 for any other.
        sheet.setUser(account, EmojiImageBinder.accountToUserId(account), isFirst ? 0 : 1, false);
        sheet.setMuted(getStateHolder().isMuted(uid));
        // A tile counts as full screen only when it is the single shown uid. For example,
        // shownUids {42} with uid 42 gives true, and {42, 7} gives false.
        sheet.setFullscreen(getLiveGridManager().shownUids.size() == 1 && getLiveGridManager().shownUids.contains(uid));
        sheet.setListener(new BroadcasterEditFragment.BroadcasterActionListener() {
            @Override
            public void onFullscreenToggled(String account, String userId, int role, boolean fullscreen) {
                // Goes through onFullscreenClick with the tile's uid or -1, so the layout is
                // resent as for a grid click.
                onFullscreenClick(fullscreen ? uid : -1);
            }

            @Override
            public void onMuteToggled(String account, String userId, int role, boolean muted) {
                // onMuteClick looks the account up again from the uid rather than using the
                // sheet's account.
                onMuteClick(uid, muted);
            }

            @Override
            public void onKick(final String account, final String userId, int role) {
                KickConfirmDialog confirm = new KickConfirmDialog();
                confirm.setUserId(userId);
                confirm.setOnConfirm(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // As the chat's kick does: the server blocks the user, the peer is told.
                        getViewModel().blockUser(userId, null);
                        // blockUser takes the user id, while sendKick takes the engine account.
                        getViewModel().sendKick(account);
                        Toast.makeText(getContext(), R.string.kick_user_success, Toast.LENGTH_SHORT).show();
                        return Unit.INSTANCE;
                    }
                });
                // Shown from this fragment's child manager, not from the sheet's.
                confirm.show(getChildFragmentManager(), "kick_confirm");
            }
        });
        sheet.show(getChildFragmentManager(), "broadcaster_edit");
    }

    /** Tells the broadcaster to stop (or resume) the audio and marks the slot muted. */
    @Override
    public void onMuteClick(int uid, boolean mute) {
        String account = accountOf(uid);
        // An unknown uid changes no mute state and sends nothing.
        if (account == null) {
            return;
        }
        // The state holder keys mutes by user id, derived here from the engine account.
        String userId = EmojiImageBinder.accountToUserId(account);
        if (mute) {
            getStateHolder().muteUser(userId);
        } else {
            getStateHolder().unmuteUser(userId);
        }
        getViewModel().sendStopAudio(account);
        // The template is told about the uid, so that tile's mute state is redrawn.
        getLiveGridManager().template.onMuteChanged(uid);
    }

    /** The engine's account of a uid, or null. */
    public final String accountOf(final int uid) {
        // Filled inside the callback. The account is read after useEngine returns, so this relies
        // on useEngine running the function before returning.
        final UserInfo info = new UserInfo();
        useEngine(new Function1<RtcEngine, Unit>() {
            @Override
            public Unit invoke(RtcEngine engine) {
                engine.getUserInfoByUid(uid, info);
                return Unit.INSTANCE;
            }
        });
        return info.userAccount;
    }

    /**
     * Back closes an open filter panel; otherwise it asks before leaving the broadcast.
     */
    @Override
    public boolean onBackPressed() {
        if (!isFilterHidden()) {
            toggleFilterPanel();
            // Back only closes the open panel here; the leave confirm comes on a later press.
            return true;
        }
        // Back is always consumed, so the broadcast is never left without this confirm.
        NormalConfirmFragment fragment = new NormalConfirmFragment();
        fragment.setOnConfirm(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                publishReplay();
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
        });
        fragment.setPositiveTextRes(R.string.leave_broadcast);
        fragment.show(getChildFragmentManager(), "leaveConfirm");
        return true;
    }

    /** Publishes the ended broadcast as a video: its title, the first screenshot as cover, and all. */
    public final void publishReplay() {
        // Null before channel info arrives or after a publish. A second exit path, such as time up
        // after the leave confirm, therefore publishes nothing more.
        if (screenshots == null) {
            return;
        }
        // Stopped before listing, so no file is added while the paths are collected.
        screenshots.stop();
        List<String> paths = new ArrayList<>();
        for (File file : screenshots.getScreenshotFiles()) {
            paths.add(file.getPath());
        }
        // Path order picks the cover. With no screenshots, the first path is replaced by "" and
        // the array is empty.
        Collections.sort(paths);
        LiveRoomApi.invokePageVideoPub(channelInfo.getSessionId(), channelInfo.getTitle(), paths.isEmpty() ? "" : paths.get(0),
                paths.toArray(new String[0]), null);
        // Cleared so onDestroyView and any later exit do nothing more with this capture.
        screenshots = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the capture when the view goes without a publish. The field is not cleared, so a
        // later publishReplay would still publish.
        if (screenshots != null) {
            screenshots.stop();
        }
    }
}
