/*
 * Opens LiveActivity with intents built from rooms that the bridge's backend creates, then drives
 * the broadcast fragments it hosts, for both owner and guest, together with their sheets and
 * dialogs. Extra RtcEngine and RtmClient instances created in the same process join the room's
 * channel as the other participants, and their onUserJoined callbacks record uids in seen. Every
 * step that posts work is followed by idling the main looper before asserting. Calls that the
 * native side makes to Dart are checked through bridge.dart.getReceived. tearDown destroys the
 * activity only if the test has not already done so and set controller to null.
 */
package org.lorbelix.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import io.flutter.plugin.common.MethodCall;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.galrino.gtvapp.R;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.ui.live.edit.BroadcasterEditFragment;
import org.lorbelix.ui.live.edit.KickConfirmDialog;
import org.lorbelix.ui.live.template.TemplateSelectFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BridgeFixture;
import unnamed.CreateRoomResponse;
import unnamed.ItemLiveTemplateAverageBinding;
import unnamed.LiveChannelInfo;
import unnamed.LiveTemplateAverage;
import unnamed.TranscodingLayouts;

/**
 * L6: the broadcasters' screens, opened as LiveActivity opens them (an intent with the room made
 * on the Dart side's backend), on the RTC stand-in with the other broadcaster's engine in the same
 * process.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastFragmentsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BridgeFixture bridge;
    /**
     * Uids reported by onUserJoined of every engine that join creates during one test, in arrival
     * order, shared by all of them.
     */
    private final List<Integer> seen = new ArrayList<>();
    /**
     * Set by open; the speakers test destroys the activity itself and nulls this so tearDown does
     * not destroy it a second time.
     */
    private ActivityController<LiveActivity> controller;

    @Before
    public void setUp() {
        // A new fixture is started for every test, so backend rooms and Dart calls do not leak
        // between tests.
        bridge = new BridgeFixture().start(true);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        bridge.stop();
    }

    /** LiveActivity opened on the room, as the create-room screen and the Dart calls open it. */
    private Fragment open(LiveChannelInfo info) {
        // setup runs the activity through resume; the fragment placed in R.id.container is
        // whichever kind the activity chose for this room, and callers cast it to owner or guest.
        controller = Robolectric.buildActivity(LiveActivity.class, LiveActivity.companion.createIntent(app, info, false)).setup();
        idle();
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The room info of session (a new room of the signed-in user when empty), as the app reads it. */
    private LiveChannelInfo room(String sessionId) throws Exception {
        // Always asks with role 1 and fixed title, cover, private and screen values; the reply is
        // parsed with Gson into CreateRoomResponse and turned into LiveChannelInfo by
        // toBroadcastRoom, just as the app does.
        String json = bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", sessionId)
                .put("role", 1).put("title", "t").put("cover", "c").put("private", false).put("screen", 1).toString());
        return TranscodingLayouts.INSTANCE.toBroadcastRoom(new Gson().fromJson(json, CreateRoomResponse.class));
    }

    /** Another client's engine joining the room's channel under account, as broadcaster or viewer. */
    private RtcEngine join(LiveChannelInfo info, String account, boolean broadcaster) throws Exception {
        // Uses the room's app id, token and channel name so the engine enters the same channel as
        // the activity; every engine created here adds its joins to seen.
        RtcEngine engine = RtcEngine.create(app, info.getAppId(), new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                seen.add(uid);
            }
        });
        engine.setChannelProfile(1);
        engine.enableVideo();
        // The role comes from the broadcaster flag: 1 for a broadcaster, 2 for a viewer.
        engine.setClientRole(broadcaster ? 1 : 2);
        engine.joinChannelWithUserAccount(info.getToken(), info.getChannelName(), account);
        // Idled so the join and its callbacks have run before the caller asserts.
        idle();
        return engine;
    }

    @Test
    public void ownerOpenedFromTheCreateReplyBroadcastsAndSendsTheGrid_L2_L6() throws Exception {
        LiveChannelInfo info = room("");
        BroadcastOwnerFragment owner = (BroadcastOwnerFragment) open(info);
        assertTrue(owner.isJoined());
        // A viewer of the channel sees the owner broadcasting.
        join(info, "u3", false);
        // The viewer's engine reports exactly one join, the owner's join uid, so the owner is
        // publishing in the channel.
        assertEquals(Arrays.asList(owner.getJoinUid()), seen);

        RtcEngine guest = join(info, "u2", true);
        idle();
        // With the guest joined, the grid holds two tiles and keeps the local user, uid 0, at
        // position 0.
        assertEquals(2, owner.getLiveGridManager().getCount());
        assertEquals(Integer.valueOf(0), owner.getLiveGridManager().uidAt(0));
        // The loop keeps overwriting notify, so the last notifyUI call wins; its argument is a
        // JSON string whose configs field is itself JSON text holding one entry per tile.
        MethodCall notify = null;
        for (MethodCall call : bridge.dart.getReceived()) {
            if (call.method.equals("notifyUI")) {
                notify = call;
            }
        }
        assertNotNull(notify);
        JSONArray uis = new JSONArray(new JSONObject((String) notify.arguments).getString("configs"));
        assertEquals(2, uis.length());
        // The audience list (member count) leaves out the broadcasters: the guest and the owner.
        owner.getBinding().actionGroup.memberCount.performClick();
        // Clicking the member count shows the sheet under the tag audiences; the set asserted
        // holds the owner's and the guest's accounts.
        idle();
        AudienceListFragment audiences = (AudienceListFragment) owner.getChildFragmentManager().findFragmentByTag("audiences");
        assertEquals(new HashSet<>(Arrays.asList("u1", "u2")), AudienceListFragment.getBroadcasters(audiences));

        // The owner's edit mode shows the guest full screen and sends the new layout.
        int guestUid = owner.getLiveGridManager().uidAt(1);
        // The size taken before the click, so the sublist below looks only at calls made after
        // full screen was chosen.
        int sent = bridge.dart.getReceived().size();
        owner.onFullscreenClick(guestUid);
        idle();
        // Only the guest's uid is left in shownUids after the full-screen click.
        assertEquals(Arrays.asList(guestUid), owner.getLiveGridManager().shownUids);
        assertTrue(bridge.dart.getReceived().subList(sent, bridge.dart.getReceived().size()).stream()
                .anyMatch(call -> call.method.equals("notifyUI")));

        guest.leaveChannel();
        idle();
        // The guest leaving removes its tile, leaving the owner alone in the grid.
        assertEquals(1, owner.getLiveGridManager().getCount());
    }

    /**
     * Reads the arguments as pairs of uid and volume, so volumes(7, 3, 9, 60) gives two entries,
     * uid 7 at 3 and uid 9 at 60; an odd trailing value is dropped by the integer division.
     */
    private static IRtcEngineEventHandler.AudioVolumeInfo[] volumes(int... uidAndVolume) {
        IRtcEngineEventHandler.AudioVolumeInfo[] infos = new IRtcEngineEventHandler.AudioVolumeInfo[uidAndVolume.length / 2];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new IRtcEngineEventHandler.AudioVolumeInfo();
            infos[i].uid = uidAndVolume[2 * i];
            infos[i].volume = uidAndVolume[2 * i + 1];
        }
        return infos;
    }

    @Test
    public void speakersFilterButtonsAndBackClosingTheFilterPanelFirst_L6() throws Exception {
        LiveChannelInfo info = room("");
        BroadcastOwnerFragment owner = (BroadcastOwnerFragment) open(info);
        // The local level (uid 0) counts in the next remote report; volumes of 5 or less do not.
        owner.onAudioVolumeIndication(volumes(0, 40), 40);
        // After the local report and this remote one, the speaker is uid 0 even though uid 9
        // reports 60, and uid 7 at 3 is below the cut.
        owner.onAudioVolumeIndication(volumes(7, 3, 9, 60), 63);
        idle();
        assertEquals(0, owner.getLiveGridManager().speakerUid);

        // Mute and mirror flip their buttons; the mirror also goes to the encoder (1 mirrors).
        owner.getBinding().actionGroup.filterInclude.mute.performClick();
        owner.getBinding().actionGroup.filterInclude.mirror.performClick();
        assertTrue(owner.getBinding().actionGroup.filterInclude.mute.isSelected());
        // One click on mirror leaves mirrorMode at 1 in the encoder config.
        assertEquals(1, owner.getEncoderConfig().mirrorMode);

        owner.getBinding().actionGroup.filter.performClick();
        // Idles 400 ms of looper time so the panel's show can finish before isFilterHidden is
        // read.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(owner.isFilterHidden());
        // The first back press is consumed by hiding the filter panel; the second, with the panel
        // gone, opens the leaveConfirm dialog instead.
        assertTrue(owner.onBackPressed());
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(owner.isFilterHidden());
        assertTrue(owner.onBackPressed());
        idle();
        org.lorbelix.ui.live.dialog.NormalConfirmFragment leave =
                (org.lorbelix.ui.live.dialog.NormalConfirmFragment) owner.getChildFragmentManager().findFragmentByTag("leaveConfirm");
        // Leaving publishes the broadcast's replay, with the screenshots taken while it ran.
        leave.requireView().findViewById(R.id.positive_text).performClick();
        // Confirming the leave finishes the activity and sends InvokePageVideoPub to Dart with the
        // room's session id in its argument.
        idle();
        assertTrue(controller.get().isFinishing());
        assertTrue(bridge.dart.getReceived().stream().anyMatch(call -> call.method.equals("InvokePageVideoPub")
                && ((String) call.arguments).contains(info.getSessionId())));

        // Once the screen is gone, the room's clock stops.
        LiveData<Integer> passed = owner.getViewModel().getTimePassed();
        // The LiveData is taken before destroy; after three seconds of looper time its value must
        // be unchanged.
        controller.pause().stop().destroy();
        controller = null;
        Integer then = passed.getValue();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(then, passed.getValue());
    }

    @Test
    public void ownersPictureSettingsPicksTheTemplateThenTheGridIsArrangedInEditMode_L14() throws Exception {
        BroadcastOwnerFragment owner = (BroadcastOwnerFragment) open(room(""));
        // Picture settings opens the templates picker; confirming it puts the grid into edit mode,
        // and the exit-edit button takes it back out.
        owner.getBinding().actionGroup.filterInclude.pictureSettings.performClick();
        idle();
        TemplateSelectFragment picker = (TemplateSelectFragment) owner.getChildFragmentManager().findFragmentByTag("templates");
        picker.requireView().findViewById(R.id.confirm).performClick();
        idle();
        assertTrue(owner.getLiveGridManager().template.editMode);
        owner.getLiveGridManager().template.binding.liveExitEdit.performClick();
        assertFalse(owner.getLiveGridManager().template.editMode);
    }

    @Test
    public void theOwnersTileActionOpensTheBroadcasterSheet_muteThenKickAfterTheConfirm_L8() throws Exception {
        LiveChannelInfo info = room("");
        BroadcastOwnerFragment owner = (BroadcastOwnerFragment) open(info);
        join(info, "u2", true);
        LiveTemplateAverage grid = owner.getLiveGridManager().template;
        grid.enterEditMode();
        // The guest's tile: the container at the guest's position in the grid.
        ItemLiveTemplateAverageBinding tiles = grid.binding;
        // The two arrays are index-aligned: the action view at i belongs to the container at i.
        View[] containers = {tiles.container1, tiles.container2, tiles.container3, tiles.container4, tiles.container5, tiles.container6};
        View[] actions = {tiles.liveAction1, tiles.liveAction2, tiles.liveAction3, tiles.liveAction4, tiles.liveAction5, tiles.liveAction6};
        View guestAction = null;
        for (int i = 0; i < containers.length; i++) {
            // A container matches when viewPositionMap gives it the guest's index in grid.uids;
            // Integer.valueOf boxes that index so it can be compared with equals against the map's
            // Integer value.
            if (Integer.valueOf(grid.uids.indexOf(owner.getLiveGridManager().uidAt(1))).equals(grid.viewPositionMap.get(containers[i]))) {
                guestAction = actions[i];
            }
        }
        guestAction.performClick();
        idle();
        BroadcasterEditFragment sheet = (BroadcasterEditFragment) owner.getChildFragmentManager().findFragmentByTag("broadcaster_edit");
        // Mute in the broadcaster sheet adds u2 to the state holder's muted users.
        sheet.binding.muteUser.performClick();
        idle();
        assertTrue(owner.getStateHolder().mutedUsers.getValue().contains("u2"));

        // The sheet is opened again and looked up anew, and now shows the guest as muted.
        guestAction.performClick();
        idle();
        sheet = (BroadcasterEditFragment) owner.getChildFragmentManager().findFragmentByTag("broadcaster_edit");
        assertTrue(sheet.muted);
        sheet.binding.kickUser.performClick();
        idle();
        KickConfirmDialog confirm = (KickConfirmDialog) owner.getChildFragmentManager().findFragmentByTag("kick_confirm");
        // Kick asks first through kick_confirm; only its confirm shows the success toast and sends
        // blockUser for u2 to Dart.
        confirm.binding.confirm.performClick();
        idle();
        assertEquals(app.getString(R.string.kick_user_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(bridge.dart.getReceived().stream().anyMatch(call -> call.method.equals("blockUser")
                && ((String) call.arguments).contains("u2")));
    }

    @Test
    public void guestSeesTheOwnerFirstAndTheOwnerLeavingEndsTheBroadcast_L6() throws Exception {
        // The owner's room is created under the default sign-in, and the owner engine joins its
        // channel as u1.
        LiveChannelInfo ownerRoom = room("");
        RtcEngine owner = join(ownerRoom, "u1", true);
        bridge.backend.signIn("u2");
        // Signed in as u2, the same session id returns the existing room; setBroadcast(true) makes
        // LiveActivity open it in the guest fragment.
        LiveChannelInfo info = room(ownerRoom.getSessionId());
        info.setBroadcast(true);
        BroadcastFragment guest = (BroadcastFragment) open(info);
        // The guest's grid puts the owner first, as the host uid, and its own local uid 0 at
        // position 1.
        assertEquals(2, guest.getLiveGridManager().getCount());
        assertEquals(Integer.valueOf(0), guest.getLiveGridManager().uidAt(1));
        assertTrue(guest.isHostUid(guest.getLiveGridManager().uidAt(0)));

        // The owner's stop-audio signal mutes the guest, with a notice.
        RtmClient ownerChat = RtmClient.createInstance(app, info.getAppId(), (RtmClientListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {RtmClientListener.class}, (proxy, method, args) -> null));
        // The listener is a dynamic proxy that returns null for every callback, giving a
        // do-nothing RtmClientListener; login passes null for the token.
        ownerChat.login(null, "u1", null);
        RtmMessage stopAudio = ownerChat.createMessage();
        stopAudio.setText("LIVE_CHAT_MESSAGE_FOR_STOP_AUDIO");
        // The stop-audio text sent to the guest's account mutes the guest and shows mute_confirm.
        ownerChat.sendMessageToPeer(info.getAccount(), stopAudio, new SendMessageOptions(), null);
        idle();
        assertTrue(BroadcastFragment.isMuted(guest));
        assertNotNull(guest.getChildFragmentManager().findFragmentByTag("mute_confirm"));

        // When the owner leaves the channel, the guest gets the owner_leave dialog and the
        // activity is not finished on its own.
        owner.leaveChannel();
        idle();
        assertNotNull(guest.getChildFragmentManager().findFragmentByTag("owner_leave"));
        assertFalse(controller.get().isFinishing());
    }
}
