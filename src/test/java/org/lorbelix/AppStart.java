/*
 * Runs the whole app under Robolectric as a scripted session. It seeds the backend with two users
 * and two live rooms, installs a Dart program that answers the app's channel calls, launches
 * MainActivity and then plays each entry of the calls property in turn. Each entry goes to one of
 * three places: userStep for screen steps and the second user's device, a plug-in channel through
 * plugin and value, or the native side through DartSide.callNative. After each entry, settle
 * drives the looper and the activity lifecycle, and the reply, any new toast, what the second
 * device received and the front activity are printed. The stack field is the one record of live
 * activities, shared by settle, userStep and front.
 */
package org.lorbelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.widget.Toast;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.GApplication;
import org.lorbelix.dart.DartSide;
import org.lorbelix.dart.ExportApiBackend;
import org.lorbelix.ui.live.LiveActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import unnamed.ChannelEventListener;
import unnamed.ChatMessageCodec;
import unnamed.CreateRoomResponse;
import unnamed.LiveChannelInfo;
import unnamed.PeerMessageListener;
import unnamed.TranscodingLayouts;

/**
 * The app's start under Robolectric (see the README): the application from the manifest, then
 * MainActivity; this plays the Dart side (the backend stand-in answers the app's ExportApiService
 * calls) and sends the method-channel calls given in -Dcalls ("method params; method params; ..."),
 * printing each reply, a new toast and the activity then in front. Started activities are started
 * for real, and paused, resumed, stopped and destroyed as the host does. The device has both
 * cameras and the app is a debug build; Ann (level 8) is signed in and allows what the app asks for,
 * has two videos and an image among her resources and Bob's video bookmarked; Bob follows her,
 * and Bob's room is live (its room reply is printed: its broadcastId opens it by viewLiveRoom, the
 * reply itself by viewLiveDirect), and so is Ann's own, broadcast from her other device (its id is
 * printed; viewLiveRoom opens it on her owner's viewer screen). $FILES in params
 * stands for the app's files folder; -Dlink gives the launch intent a data URI, and the calls that
 * the Dart side then got are printed. The user's own steps go in calls too: "tap id" taps the view
 * (or the activity's menu item) of that id name on the top window, "type id text" types into it,
 * "back" presses Back, "wait MS" lets MS milliseconds of the device's time pass. "@channel method
 * arguments" calls a plug-in's channel (arguments as JSON) and prints what the plug-in calls back on it.
 * Bob's device takes part through the chat and video stand-ins with his own account: "bob join ROOM",
 * "bob say TEXT", "bob guest ROOM", "bob kick", "bob mute"; what reaches it prints as "Bob got".
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** The activities shown, the one in front last; it alone is resumed, the others are stopped. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The last toast already printed, compared by identity so that each new toast prints once.
     */
    private Toast toast;
    /**
     * Set only when the Dart program runs inside MainActivity; plugin needs it, so plug-in calls
     * work only after the launch.
     */
    private BinaryMessenger dartMessenger;
    /**
     * Dart-side channels by name, so each channel's handler is registered once.
     */
    private final Map<String, MethodChannel> plugins = new HashMap<>();
    private ExportApiBackend backend;
    /** Bob's device (the bob steps): his chat client, channel and room, his video engine as a guest, what reached it. */
    private String bobsSession;
    private RtmClient bobsChat;
    private RtmChannel bobsChannel;
    private LiveChannelInfo bobsRoom;
    private RtcEngine bobsVideo;
    /**
     * Filled by the chat listeners while the looper runs, then printed and cleared after each
     * call.
     */
    private final List<String> bobGot = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // The backend acts for one signed-in user at a time: while u2 is signed in, the follow and
        // the room creation below act for u2, then u1 is signed in for the rest of the session.
        backend = new ExportApiBackend("gtv-default-app").addUser("u1", "Ann").addUser("u2", "Bob")
                .setVip("u1", 8).addVideo("u1", "ann-video-1", 0).addVideo("u1", "ann-video-2", 0)
                .addVideo("u1", "ann-image", 3).addVideo("u2", "bob-video", 0).bookmark("u1", "bob-video").signIn("u2");
        // Bob follows Ann, so once she follows him back he is among her friends to invite.
        backend.handle("follow", new JSONObject().put("userId", "u1").toString());
        // An empty sessionId with a title gives a new room, whose broadcastId is read from the
        // reply.
        bobsSession = new JSONObject(backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("title", "Bob's room").put("cover", "").put("private", false).put("screen", 0).toString())).getString("broadcastId");
        backend.signIn("u1");
        // Ann's own room is live too, broadcast from her other device.
        String annsSession = new JSONObject(backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("title", "Ann's room").put("cover", "").put("private", false).put("screen", 0).toString())).getString("broadcastId");
        // This local String shadows the bobsRoom field, which stays null until a join or guest
        // step; here it is the raw reply u1 gets for u2's room, printed below.
        String bobsRoom = backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", bobsSession).put("role", 0).toString());
        DartSide dart = new DartSide(backend);
        // The program must be set before MainActivity is built, because the activity runs it
        // during setup and that run hands over the messenger kept for plug-in calls.
        DartExecutor.setDartProgram((context, messenger) -> {
            dartMessenger = messenger;
            dart.main(context, messenger);
        });
        Intent launch = new Intent(Intent.ACTION_MAIN);
        if (System.getProperty("link") != null) {
            launch.setData(Uri.parse(System.getProperty("link")));
        }
        // setup takes the activity to resumed; settle then builds any activity it started at
        // launch and stacks it on top.
        stack.add(Robolectric.buildActivity(MainActivity.class, launch).setup());
        settle();
        if (launch.getData() != null) {
            // The launch link reaches Dart only after about a second of looper time; 1,100 ms
            // leaves a margin over that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            for (MethodCall call : dart.getReceived()) {
                System.out.println("  Dart got " + call.method + " " + call.arguments);
            }
        }
        System.out.println("started: " + RuntimeEnvironment.getApplication().getClass().getName() + ", in front " + front());
        // The device has a back and a front camera, the app is a debug build, and the user allows
        // what the app asks for.
        for (int facing : new int[] {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo camera = new Camera.CameraInfo();
            camera.facing = facing;
            ShadowCamera.addCameraInfo(facing, camera);
        }
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        System.out.println("signed in: Ann (u1), her own room " + annsSession + " live; live: " + bobsRoom);
        // Entries are split on semicolons. An empty entry, as from a trailing semicolon or an
        // absent calls property, has an empty first word and is skipped. For "tap btn_ok" the step
        // is tap and params is btn_ok; for "getUser" params is empty.
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] parts = call.trim().split("\\s+", 2);
            if (parts[0].isEmpty()) {
                continue;
            }
            String params = parts.length > 1 ? parts[1].replace("$FILES", app.getFilesDir().getPath()) : "";
            System.out.println("> " + parts[0] + " " + params);
            // A one-element array, because the anonymous Result can only change state it captured,
            // and its methods may run after callNative has returned.
            boolean[] answered = new boolean[1];
            MethodChannel.Result reply = new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    answered[0] = true;
                    System.out.println("< " + result);
                }

                @Override
                public void error(String code, String message, Object details) {
                    answered[0] = true;
                    System.out.println("< error " + code + ": " + message);
                }

                @Override
                public void notImplemented() {
                    answered[0] = true;
                    System.out.println("< notImplemented");
                }
            };
            // User steps give no reply of their own, so they count as answered at once.
            if (userStep(parts[0], params)) {
                answered[0] = true;
            } else if (parts[0].startsWith("@")) {
                // A plug-in's channel: "@channel method arguments", the arguments as JSON.
                String[] methodAndArguments = params.split("\\s+", 2);
                plugin(parts[0].substring(1)).invokeMethod(methodAndArguments[0],
                        methodAndArguments.length > 1 ? value(new JSONTokener(methodAndArguments[1]).nextValue()) : null, reply);
            } else {
                // Any other word is taken as a method of the native side, with params passed on as
                // the raw string.
                dart.callNative(parts[0], params, reply);
            }
            settle();
            // At most 50 rounds of 20 ms, about a second of real time, before the call is reported
            // as unanswered.
            for (int wait = 0; wait < 50 && !answered[0]; wait++) {
                // an answer made in the background (getVideoThumbnail) comes a little later
                Thread.sleep(20);
                settle();
            }
            if (!answered[0]) {
                System.out.println("< (no answer)");
            }
            // Messages the second device got during this call, printed once and then dropped.
            for (String line : bobGot) {
                System.out.println("  Bob got " + line);
            }
            bobGot.clear();
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println("  in front: " + front());
        }
    }

    /** The Dart side of a plug-in's channel, which prints what the plug-in calls on it. */
    private MethodChannel plugin(String name) {
        // Cached per name so the printing handler is registered once; every call back is answered
        // with success(null) so the plug-in never waits. dartMessenger must already be set.
        MethodChannel channel = plugins.get(name);
        if (channel == null) {
            channel = new MethodChannel(dartMessenger, name);
            channel.setMethodCallHandler((call, result) -> {
                System.out.println("  Dart got " + name + " " + call.method + " " + call.arguments);
                result.success(null);
            });
            plugins.put(name, channel);
        }
        return channel;
    }

    /** A JSON value as the channel's codec carries it: maps, lists, strings, numbers, booleans. */
    private static Object value(Object json) throws JSONException {
        // Converts recursively. JSONObject.NULL becomes null, and numbers keep the type the
        // tokener gave them. For {"a":[1,null]} the result is a map from a to the list [1, null].
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, value(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(value(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    /**
     * The user's own steps on the screen in front: tap (view id), type (view id, text), back; and
     * wait (milliseconds), which lets the device's time pass.
     */
    private boolean userStep(String step, String params) throws Exception {
        // bob and wait are handled before any activity is looked up, so they work with no screen
        // shown. The return value true means the step was consumed; false sends the word on to a
        // plug-in or the native side.
        if (step.equals("bob")) {
            bobStep(params.split("\\s+", 2));
            return true;
        }
        if (step.equals("wait")) {
            // In slices of 20 ms: background threads get the slice in real time, and the main
            // looper's clock moves on by it, running what falls due.
            for (long left = Long.parseLong(params.trim()); left > 0; left -= 20) {
                long slice = Math.min(20, left);
                Thread.sleep(slice);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
                settle();
            }
            return true;
        }
        if (!step.equals("tap") && !step.equals("type") && !step.equals("back")) {
            return false;
        }
        // The screen steps need at least one activity on the stack.
        Activity activity = stack.get(stack.size() - 1).get();
        List<Dialog> dialogs = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            // Dialogs come from the DialogFragments of the activity and of its nested fragments,
            // in the order dialogs walks them.
            dialogs(((FragmentActivity) activity).getSupportFragmentManager(), dialogs);
        }
        if (step.equals("back")) {
            // Back goes to the dialog on top, if one is shown.
            if (dialogs.isEmpty()) {
                activity.onBackPressed();
            } else {
                dialogs.get(dialogs.size() - 1).onBackPressed();
            }
            return true;
        }
        String[] idAndText = params.split("\\s+", 2);
        // Only the window on top takes taps: the dialog shown last, else the activity.
        View top = dialogs.isEmpty() ? activity.getWindow().getDecorView()
                : dialogs.get(dialogs.size() - 1).getWindow().getDecorView();
        // getIdentifier gives 0 for an unknown id name, which leaves view null; the step then
        // falls to the menu check or the message below.
        int id = activity.getResources().getIdentifier(idAndText[0], "id", activity.getPackageName());
        View view = id == 0 ? null : top.findViewById(id);
        if (view != null && view.isShown()) {
            if (step.equals("tap")) {
                // A touch goes to the view, or to the first parent that takes clicks.
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
            } else {
                ((TextView) view).setText(idAndText.length > 1 ? idAndText[1] : "");
            }
            return true;
        }
        // The menu is tried only when no dialog covers the activity and the id names one of its
        // menu items.
        if (dialogs.isEmpty() && step.equals("tap") && id != 0 && shadowOf(activity).getOptionsMenu() != null
                && shadowOf(activity).getOptionsMenu().findItem(id) != null) {
            // An item of the activity's menu.
            shadowOf(activity).clickMenuItem(id);
            return true;
        }
        // An unmatched view still returns true, so the word is not sent on to the native side.
        System.out.println("  no view shown with id " + idAndText[0]);
        return true;
    }

    /**
     * Bob's device, a second client of the chat and video stand-ins with the account the backend
     * gives him, sending the lines his app sends (ChatMessageCodec): "join ROOM" as a viewer, "say
     * TEXT" in that chat, "guest ROOM" live as a guest, and, as the owner of his room, "kick" and
     * "mute" notices to Ann.
     */
    private void bobStep(String[] actionAndText) throws Exception {
        String text = actionAndText.length > 1 ? actionAndText[1] : "";
        // join and guest share one path: fetch the room as u2, leave any room already held, then
        // join its chat channel and announce the join. guest also joins the video channel as a
        // broadcaster.
        switch (actionAndText[0]) {
            case "join":
            case "guest": {
                // roomForBob also signs the chat client in the first time; a null room ends the
                // step with a message.
                LiveChannelInfo room = roomForBob(text.trim());
                if (room == null) {
                    System.out.println("  Bob can't open " + text);
                    return;
                }
                // Leaving first keeps at most one chat channel and one video engine at a time.
                bobLeaves();
                bobsRoom = room;
                bobsChannel = bobsChat.createChannel(room.getChannelName(), new ChannelEventListener() {
                    @Override
                    public void onMessageReceived(RtmMessage message, RtmChannelMember from) {
                        bobGot.add(message.getText() + " (from " + from.getUserId() + ")");
                    }
                });
                bobsChannel.join(null);
                bobsChannel.sendMessage(ChatMessageCodec.INSTANCE.createJoinRoomMessage(
                        RuntimeEnvironment.getApplication(), room.getCurrentUser()), null);
                if (actionAndText[0].equals("guest")) {
                    bobsVideo = RtcEngine.create(RuntimeEnvironment.getApplication(), room.getAppId(), new IRtcEngineEventHandler() {
                    });
                    bobsVideo.setChannelProfile(1);
                    bobsVideo.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                    bobsVideo.enableVideo();
                    bobsVideo.joinChannelWithUserAccount(room.getToken(), room.getChannelName(), room.getAccount());
                }
                return;
            }
            case "say":
                if (bobsChannel == null) {
                    System.out.println("  Bob is in no room");
                    return;
                }
                // The message carries the current user from the room reply of the last join or
                // guest step.
                bobsChannel.sendMessage(ChatMessageCodec.INSTANCE.createNormalMessage(bobsRoom.getCurrentUser(), text), null);
                return;
            case "kick":
            case "mute":
                // The result is ignored; the call makes sure bobsChat exists and is signed in
                // before the peer message is sent.
                roomForBob(bobsSession);
                // Sent straight to u1 as a peer message, not in a channel.
                bobsChat.sendMessageToPeer("u1", actionAndText[0].equals("kick") ? ChatMessageCodec.INSTANCE.createKickMemberMessage()
                        : ChatMessageCodec.INSTANCE.createStopAudioMessage(), new SendMessageOptions(), null);
                return;
            default:
                System.out.println("  Bob can't " + actionAndText[0]);
        }
    }

    /**
     * The room reply that the backend gives Bob's app, as the app reads it (null: no such room is
     * live); his chat client signs in with its account the first time.
     */
    private LiveChannelInfo roomForBob(String roomId) throws Exception {
        // The backend answers for whoever is signed in, so u2 is signed in just for this request,
        // and u1 is restored in finally even if the request throws.
        backend.signIn("u2");
        String reply;
        try {
            reply = backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", roomId).put("role", 0).toString());
        } finally {
            backend.signIn("u1");
        }
        // The reply goes through Gson into CreateRoomResponse and then through toBroadcastRoom, as
        // the app reads it; null here means no live room.
        LiveChannelInfo room = TranscodingLayouts.INSTANCE.toBroadcastRoom(GApplication.getGson().fromJson(reply, CreateRoomResponse.class));
        // The chat client is made once, with the app id and token of the first room found; later
        // rooms reuse it.
        if (room != null && bobsChat == null) {
            bobsChat = RtmClient.createInstance(RuntimeEnvironment.getApplication(), room.getAppId(), new PeerMessageListener() {
                @Override
                public void onMessageReceived(RtmMessage message, String peerId) {
                    bobGot.add(message.getText() + " (from " + peerId + ")");
                    // A kick notice makes the device leave the room at once.
                    if (message.getText().equals("LIVE_CHAT_MESSAGE_FOR_KICK_MEMBER")) {
                        bobLeaves();
                    }
                }
            });
            bobsChat.login(room.getToken(), room.getAccount(), null);
        }
        return room;
    }

    /** Bob's device leaves the room's chat and video channels, as his app does when kicked. */
    private void bobLeaves() {
        // The fields are set to null so that say reports no room and a later join starts from
        // nothing.
        if (bobsChannel != null) {
            bobsChannel.release();
            bobsChannel = null;
        }
        if (bobsVideo != null) {
            bobsVideo.leaveChannel();
            bobsVideo = null;
        }
    }

    /** The dialogs shown, the last on top. */
    private static void dialogs(FragmentManager manager, List<Dialog> shown) {
        // Walks depth first, each fragment before its children, so a dialog from a nested fragment
        // comes later in the list and counts as on top. Only dialogs now showing are added.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                shown.add(((DialogFragment) fragment).getDialog());
            }
            dialogs(fragment.getChildFragmentManager(), shown);
        }
    }

    /**
     * Runs the main looper, starts the activities asked for and ends the finished ones, as the host
     * does: the activity in front pauses, the new one starts over it, then the one below stops; a
     * finished activity in front pauses, the one below it resumes, then the finished one stops and
     * is destroyed.
     */
    private void settle() {
        // Repeats until a pass changes nothing, since each new or resumed activity may start or
        // finish others while the looper runs.
        boolean changed = true;
        while (changed) {
            changed = false;
            ShadowLooper.idleMainLooper();
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
                 next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                // Implicit intents carry no component; they are printed and dropped.
                if (next.getComponent() == null) {
                    System.out.println("  outside the app: " + next.getAction());
                    continue;
                }
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    // For A in front starting B: A pauses, B is set up to resumed, and then A
                    // stops, in the host's order.
                    ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                    if (below != null) {
                        below.pause();
                    }
                    stack.add(Robolectric.buildActivity(type, next).setup());
                    if (below != null) {
                        below.stop();
                    }
                } catch (ClassNotFoundException e) {
                    System.out.println("  no such activity: " + next.getComponent().getClassName());
                }
                ShadowLooper.idleMainLooper();
                changed = true;
            }
            if (stack.isEmpty()) {
                return;
            }
            ActivityController<? extends Activity> front = stack.get(stack.size() - 1);
            // A finished front activity is paused first, before any other change.
            boolean frontFinished = front.get().isFinishing();
            if (frontFinished) {
                front.pause();
            }
            // Finished activities below the front are already stopped, so they are simply
            // destroyed; walking down from the top keeps the remaining indexes valid while
            // removing.
            for (int i = stack.size() - 2; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).destroy();
                    changed = true;
                }
            }
            if (frontFinished) {
                stack.remove(front);
                if (!stack.isEmpty()) {
                    // For B finishing over A: B has paused, A restarts and resumes, and then B
                    // stops and is destroyed.
                    stack.get(stack.size() - 1).restart().resume();
                }
                front.stop().destroy();
                changed = true;
            }
        }
    }

    /** The activity in front, with the fragments it shows. */
    private String front() {
        if (stack.isEmpty()) {
            return "none";
        }
        Activity activity = stack.get(stack.size() - 1).get();
        // For a LiveActivity the session id of its current channel is shown as well.
        LiveChannelInfo room = activity instanceof LiveActivity ? ((LiveActivity) activity).currentChannel : null;
        return activity.getClass().getSimpleName() + (room == null ? "" : " (room " + room.getSessionId() + ")")
                + (activity instanceof FragmentActivity
                ? fragments(((FragmentActivity) activity).getSupportFragmentManager()) : "");
    }

    /**
     * Lists the fragments with their nested ones in brackets, as in " [A [B], C]"; an empty
     * manager gives an empty string. SupportRequestManagerFragment is left out by its simple name.
     */
    private static String fragments(FragmentManager manager) {
        List<String> names = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.getClass().getSimpleName().equals("SupportRequestManagerFragment")) {
                names.add(fragment.getClass().getSimpleName() + fragments(fragment.getChildFragmentManager()));
            }
        }
        return names.isEmpty() ? "" : " " + names;
    }
}
