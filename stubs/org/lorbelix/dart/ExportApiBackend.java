// Stand-in for the server behind the app's Dart side (see DartSide): a small backend held in memory
// that answers every ExportApiService method the native side sends (LiveRoomApi). It keeps users and
// the signed-in one, follows, friends, blocks, rooms and their sessions (title, cover, status, views,
// likes, hosts, controls, invites, UI layout, image stream, cloud player), videos (resources and
// bookmarks) and the emoji config version, and changes them as the calls ask.
// Replies are JSON text in the shapes the app's models read (User, Video, the room info with
// channelName/token/…/error, {count}, {status}, {url}, {users}, {videos}, {resList},
// {memberStatus}, the emoji config); a session is named by its channel name, which is also its
// broadcast id. A room that ended or never was answers {"error":{"code":"10001",…}}. An unknown
// method (404), bad arguments such as a missing key or an unknown id (400), and a call that needs a
// signed-in user without one (401) end in an ApiError, which DartSide sends as an error answer.
// As the real cloud player and image stream push their stream into the room, while a live session
// has either one, a broadcaster of uid 666 stays in its channel: an engine of the Agora stand-in
// made with the app's application context (connectRtc) and the rooms' app id, so that the app's
// engines there see it join and go. It joins a moment (PUSH_START_MS, real time) after the call
// that starts it, as the cloud starts the stream after answering; it leaves at once.
package org.lorbelix.dart;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public final class ExportApiBackend {
    private static final int STATUS_LIVE = 1;
    private static final int STATUS_ENDED = 2;
    private static final int VIDEO_LIVE = 1;
    private static final int PAGE_SIZE = 20;
    private static final String MEDIA = "https://media.invalid/";
    private static final String LIVE = "https://live.invalid/";
    private static final int PUSHED_STREAM_UID = 666;
    private static final long PUSH_START_MS = 300;
    private static final Timer CLOUD = new Timer("cloud", true);

    private final String appId;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> videos = new HashMap<>();
    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private String currentUserId;
    private int emojiVersion;
    private JSONArray emojis = new JSONArray();
    private int nextId;
    private Context rtcContext;

    /** A backend whose rooms use the given Agora app id. */
    public ExportApiBackend(String appId) {
        this.appId = appId;
    }

    public synchronized ExportApiBackend addUser(String id, String nickname) {
        users.put(id, new User(id, nickname));
        return this;
    }

    /** The user's level (vip); a new user has 0. */
    public synchronized ExportApiBackend setVip(String userId, int level) {
        users.get(userId).vip = level;
        return this;
    }

    /** The user the Dart side is signed in as (null: nobody). */
    public synchronized ExportApiBackend signIn(String userId) {
        currentUserId = userId;
        return this;
    }

    /** Adds a video (or an image, type 3) to the owner's resources. */
    public synchronized ExportApiBackend addVideo(String ownerId, String videoId, int type) {
        JSONObject video = video(videoId, type, MEDIA + videoId + (type == 3 ? ".jpg" : ".mp4"), MEDIA + videoId + ".jpg");
        videos.put(videoId, video);
        users.get(ownerId).resources.add(videoId);
        return this;
    }

    public synchronized ExportApiBackend bookmark(String userId, String videoId) {
        users.get(userId).bookmarks.add(videoId);
        return this;
    }

    /** The emoji config that checkEmojiUpdate hands to clients with an older version. */
    public synchronized ExportApiBackend setEmojiConfig(int version, String categoriesJson) {
        try {
            emojis = new JSONArray(categoriesJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        emojiVersion = version;
        return this;
    }

    /** The application whose RTC engines the pushed streams meet. */
    public synchronized void connectRtc(Context applicationContext) {
        rtcContext = applicationContext;
        for (Session session : sessions.values()) {
            push(session);
        }
    }

    /** Answers one ExportApiService call: method with its arguments (JSON text). */
    public synchronized String handle(String method, String arguments) throws ApiError {
        try {
            return answer(method == null ? "" : method, new JSONObject(arguments == null ? "{}" : arguments));
        } catch (JSONException e) {
            throw new ApiError("400", method + ": " + e.getMessage());
        }
    }

    private String answer(String method, JSONObject args) throws JSONException, ApiError {
        switch (method) {
            case "getLiveRoomChannelInfo": {
                String sessionId = args.getString("sessionId");
                if (sessionId.isEmpty()) {
                    return createSession(args.getString("title"), args.getString("cover"),
                            args.getBoolean("private"), args.getInt("screen"));
                }
                args.getInt("role");
                Session session = sessions.get(sessionId);
                if (session == null || session.status != STATUS_LIVE) {
                    return error("10001", "the live has ended");
                }
                return roomInfo(session);
            }
            case "saveDraft": {
                Session session = ownSession(args);
                session.title = args.optString("title", session.title);
                session.cover = args.optString("relativeCoverPicUrl", session.cover);
                return "{}";
            }
            case "addViewNum": {
                Session session = session(args);
                return new JSONObject().put("count", ++session.views).toString();
            }
            case "createCloudPlayer": {
                String streamUrl = args.getString("streamUrl");
                args.getLong("playTs");
                Session session = liveSessionOf(requireUser());
                if (session == null) {
                    return error("10001", "no live session");
                }
                session.cloudPlayer = streamUrl;
                push(session);
                return "{}";
            }
            case "deleteCloudPlayer": {
                Session session = session(args);
                session.cloudPlayer = null;
                push(session);
                return "{}";
            }
            case "roomControlList": {
                JSONArray controls = new JSONArray();
                for (Map.Entry<Integer, Set<String>> control : session(args).controls.entrySet()) {
                    controls.put(new JSONObject().put("roomControlType", control.getKey())
                            .put("uids", new JSONArray(control.getValue())));
                }
                return new JSONObject().put("controls", controls).toString();
            }
            case "userControl": {
                Session session = ownSession(args);
                int type = args.getInt("roomControlType");
                List<String> uids = userIds(args.getJSONArray("uids"));
                Set<String> controlled = session.controls.get(type);
                if (controlled == null) {
                    controlled = new LinkedHashSet<>();
                    session.controls.put(type, controlled);
                }
                if (args.optBoolean("override")) {
                    controlled.clear();
                }
                if (args.optBoolean("useControl")) {
                    controlled.addAll(uids);
                } else {
                    controlled.removeAll(uids);
                }
                return "{}";
            }
            case "broadcastInfo": {
                Session session = ownSession(args);
                session.hosts = userIds(args.getJSONArray("joinIds"));
                session.viewerSize = args.getInt("viewerSize");
                session.viewerSumSize = args.getInt("viewerSumSize");
                if (args.getBoolean("ownerExit")) {
                    session.status = STATUS_ENDED;
                    push(session);
                }
                return "{}";
            }
            case "startImageStream": {
                Session session = ownSession(args);
                args.getString("imageUrl");
                session.imageStream = LIVE + "image/" + session.id + "/" + (++nextId);
                push(session);
                return new JSONObject().put("url", session.imageStream).toString();
            }
            case "stopImageStream": {
                Session session = ownSession(args);
                if (!args.getString("imageUrl").equals(session.imageStream)) {
                    throw new ApiError("400", "no such image stream");
                }
                session.imageStream = null;
                push(session);
                return "{}";
            }
            case "notifyUI": {
                args.getString("roomId");
                Session session = ownSession(args);
                session.layout = new JSONArray(args.getString("configs"));
                return "{}";
            }
            case "broadcastStatus":
                return new JSONObject().put("status", session(args).status).toString();
            case "likeRoom":
                return new JSONObject().put("count", ++session(args).likes).toString();
            case "myResource":
                return new JSONObject().put("resList", videos(requireUser().resources)).toString();
            case "myBookmarks": {
                List<String> bookmarks = new ArrayList<>(requireUser().bookmarks);
                int num = args.getInt("num");
                int from = args.has("lastVideoId") ? bookmarks.indexOf(args.getString("lastVideoId")) + 1 : 0;
                if (num <= 0 || (from == 0 && args.has("lastVideoId"))) {
                    throw new ApiError("400", "myBookmarks: bad lastVideoId or num");
                }
                return new JSONObject().put("videos",
                        videos(bookmarks.subList(from, Math.min(bookmarks.size(), from + num)))).toString();
            }
            case "userInfo":
                return new JSONObject().put("user", userJson(user(args.getString("userId")))).toString();
            case "userInfoSimple": {
                JSONArray found = new JSONArray();
                JSONArray uids = args.getJSONArray("uids");
                for (int i = 0; i < uids.length(); i++) {
                    User user = users.get(uids.getString(i));
                    if (user != null) {
                        found.put(userJson(user));
                    }
                }
                return new JSONObject().put("users", found).toString();
            }
            case "follow":
            case "unfollow": {
                User me = requireUser();
                User other = user(args.getString("userId"));
                if (other == me) {
                    throw new ApiError("400", method + ": yourself");
                }
                if (method.equals("follow")) {
                    me.follows.add(other.id);
                } else {
                    me.follows.remove(other.id);
                }
                return "{}";
            }
            case "blockUser":
                requireUser().blocks.add(user(args.getString("uid")).id);
                return "{}";
            case "mutualAttention": {
                int page = args.getInt("page");
                if (page < 0) {
                    throw new ApiError("400", "mutualAttention: page " + page);
                }
                List<User> mutual = mutualOf(requireUser());
                Session live = liveSessionOf(requireUser());
                JSONArray members = new JSONArray();
                for (User user : mutual.subList(Math.min(mutual.size(), page * PAGE_SIZE),
                        Math.min(mutual.size(), (page + 1) * PAGE_SIZE))) {
                    members.put(new JSONObject().put("uid", user.id).put("nickname", user.nickname)
                            .put("headpic", user.headPic)
                            .put("status", live != null && live.invites.contains(user.id) ? 2 : 0));
                }
                return new JSONObject().put("memberStatus", members).toString();
            }
            case "getLocalFriendList":
                return new JSONArray(requireUser().friends).toString();
            case "getLocalFollowedList":
                return new JSONArray(requireUser().follows).toString();
            case "searchMutualAttention": {
                String keyword = args.getString("keyword");
                JSONArray found = new JSONArray();
                for (User user : mutualOf(requireUser())) {
                    if (user.nickname.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                        found.put(userJson(user));
                    }
                }
                return new JSONObject().put("users", found).put("keywords", new JSONArray().put(keyword)).toString();
            }
            case "inviteBroadcast": {
                args.getString("roomId");
                Session session = ownSession(args);
                session.invites.addAll(userIds(args.getJSONArray("inviteIds")));
                return "{}";
            }
            case "addFriend": {
                User me = requireUser();
                User other = user(args.getString("uid"));
                me.friends.add(other.id);
                other.friends.add(me.id);
                return "{}";
            }
            case "openUrl":
                args.getBoolean("coldLauncher");
                args.getString("url");
                return "{}";
            case "checkEmojiUpdate":
                if (args.getInt("currentVersion") >= emojiVersion) {
                    return "";
                }
                return new JSONObject().put("version", emojiVersion).put("emojis", emojis).toString();
            case "InvokePageVideoPub": {
                Session session = ownSession(args);
                String id = "video-" + (++nextId);
                videos.put(id, video(id, VIDEO_LIVE, session.streamUrl(), args.getString("screenshot")));
                requireUser().resources.add(id);
                return "{}";
            }
            default:
                throw new ApiError("404", "unknown method " + method);
        }
    }

    private String createSession(String title, String cover, boolean isPrivate, int screen) throws ApiError, JSONException {
        User owner = requireUser();
        Room room = null;
        for (Room candidate : rooms.values()) {
            if (candidate.ownerId.equals(owner.id)) {
                room = candidate;
            }
        }
        if (room == null) {
            room = new Room("room-" + (++nextId), owner.id);
            rooms.put(room.id, room);
        }
        Session earlier = liveSessionOf(owner);
        if (earlier != null) {
            earlier.status = STATUS_ENDED;
            push(earlier);
        }
        Session session = new Session("live-" + (++nextId), room, title, cover, isPrivate, screen);
        sessions.put(session.id, session);
        return roomInfo(session);
    }

    private String roomInfo(Session session) throws JSONException {
        User self = currentUserId == null ? null : users.get(currentUserId);
        return new JSONObject()
                .put("channelName", session.id)
                .put("token", "token-" + session.id + "-" + (self == null ? "guest" : self.id))
                .put("streamUrl", session.streamUrl())
                .put("fallbackStreamUrl", "")
                .put("roomUid", session.room.id)
                .put("fallbackRoomUid", "")
                .put("owner", userJson(users.get(session.room.ownerId)))
                .put("self", self == null ? JSONObject.NULL : userJson(self))
                .put("appId", appId)
                .put("liveType", VIDEO_LIVE)
                .put("liveStatus", session.status)
                .put("broadcastId", session.id)
                .put("title", session.title)
                .put("isLive", session.status == STATUS_LIVE)
                .put("album", "")
                .put("cover", session.cover)
                .put("introduction", "")
                .put("tags", new JSONArray())
                .put("isLss", false)
                .put("roomMode", session.screen)
                .put("duration", maxLiveSeconds)
                .put("elapsed", (System.currentTimeMillis() - session.startedAt) / 1000)
                .toString();
    }

    /** Keeps the session's pushed stream in its channel exactly while it is live with a cloud player or an image stream. */
    private void push(final Session session) {
        boolean pushing = rtcContext != null && session.status == STATUS_LIVE
                && (session.cloudPlayer != null || session.imageStream != null);
        if (pushing == session.pushing) {
            return;
        }
        session.pushing = pushing;
        if (!pushing) {
            if (session.pusher != null) {
                session.pusher.leaveChannel();
            }
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        CLOUD.schedule(new TimerTask() {
            @Override
            public void run() {
                main.post(() -> startPush(session));
            }
        }, PUSH_START_MS);
    }

    private synchronized void startPush(Session session) {
        if (!session.pushing) {
            return;
        }
        if (session.pusher == null) {
            try {
                session.pusher = RtcEngine.create(rtcContext, appId, new IRtcEngineEventHandler() {
                });
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            session.pusher.setChannelProfile(1);
            session.pusher.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            session.pusher.enableVideo();
        }
        session.pusher.joinChannel(null, session.id, null, PUSHED_STREAM_UID);
    }

    private static String error(String code, String message) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)).toString();
    }

    private User requireUser() throws ApiError {
        User user = currentUserId == null ? null : users.get(currentUserId);
        if (user == null) {
            throw new ApiError("401", "not signed in");
        }
        return user;
    }

    private User user(String id) throws ApiError {
        User user = users.get(id);
        if (user == null) {
            throw new ApiError("400", "no such user " + id);
        }
        return user;
    }

    private List<String> userIds(JSONArray ids) throws JSONException, ApiError {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            list.add(user(ids.getString(i)).id);
        }
        return list;
    }

    private Session session(JSONObject args) throws JSONException, ApiError {
        Session session = sessions.get(args.getString("sessionId"));
        if (session == null) {
            throw new ApiError("400", "no such session " + args.getString("sessionId"));
        }
        return session;
    }

    /** A session of the signed-in user's own room. */
    private Session ownSession(JSONObject args) throws JSONException, ApiError {
        Session session = session(args);
        if (!session.room.ownerId.equals(requireUser().id)) {
            throw new ApiError("400", "not your session " + session.id);
        }
        return session;
    }

    private Session liveSessionOf(User owner) {
        for (Session session : sessions.values()) {
            if (session.status == STATUS_LIVE && session.room.ownerId.equals(owner.id)) {
                return session;
            }
        }
        return null;
    }

    private List<User> mutualOf(User me) {
        List<User> mutual = new ArrayList<>();
        for (User user : users.values()) {
            if (me.follows.contains(user.id) && user.follows.contains(me.id)) {
                mutual.add(user);
            }
        }
        return mutual;
    }

    private JSONObject userJson(User user) throws JSONException {
        User me = currentUserId == null ? null : users.get(currentUserId);
        int followers = 0;
        for (User other : users.values()) {
            followers += other.follows.contains(user.id) ? 1 : 0;
        }
        return new JSONObject()
                .put("userid", user.id).put("nickname", user.nickname).put("headpic", user.headPic)
                .put("coverpic", "").put("sex", 0).put("descr", "").put("vip", String.valueOf(user.vip))
                .put("lastlogintime", 0).put("follow", user.follows.size()).put("follower", followers)
                .put("like", 0).put("liked", 0).put("marked", user.bookmarks.size())
                .put("myvideo", user.resources.size()).put("mypost", 0)
                .put("hasnew", false).put("hasnewpost", false).put("hasnewvideo", false)
                .put("roles", new JSONArray())
                .put("gtvFollowedByMe", me != null && me.follows.contains(user.id))
                .put("gtvIsMyFriend", me != null && me.friends.contains(user.id))
                .put("lastapplyfriendtime", 0);
    }

    private JSONArray videos(Iterable<String> ids) {
        JSONArray list = new JSONArray();
        for (String id : ids) {
            list.put(videos.get(id));
        }
        return list;
    }

    private static JSONObject video(String id, int type, String url, String screenshot) {
        try {
            return new JSONObject().put("id", id).put("type", type).put("url", url)
                    .put("m3u8", MEDIA + id + ".m3u8").put("screenshot", screenshot).put("videoTime", 0)
                    .put("fileSize", "0").put("gssUrls", new JSONArray())
                    .put("videowidth", 720).put("videoheight", 1280);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An error answer: code "400" bad arguments, "401" not signed in, "404" unknown method. */
    public static final class ApiError extends Exception {
        public final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class User {
        final String id;
        final String nickname;
        final String headPic;
        final Set<String> follows = new LinkedHashSet<>();
        final Set<String> friends = new LinkedHashSet<>();
        final Set<String> blocks = new LinkedHashSet<>();
        final Set<String> resources = new LinkedHashSet<>();
        final Set<String> bookmarks = new LinkedHashSet<>();
        int vip;

        User(String id, String nickname) {
            this.id = id;
            this.nickname = nickname;
            this.headPic = MEDIA + "avatar/" + id + ".jpg";
        }
    }

    /** How long a broadcast may run, in seconds. */
    public int maxLiveSeconds = 2 * 60 * 60;

    private static final class Room {
        final String id;
        final String ownerId;

        Room(String id, String ownerId) {
            this.id = id;
            this.ownerId = ownerId;
        }
    }

    private static final class Session {
        final String id;
        final Room room;
        final boolean isPrivate;
        final int screen;
        final Map<Integer, Set<String>> controls = new LinkedHashMap<>();
        final Set<String> invites = new LinkedHashSet<>();
        String title;
        String cover;
        int status = STATUS_LIVE;
        int views;
        int likes;
        List<String> hosts = new ArrayList<>();
        int viewerSize;
        int viewerSumSize;
        JSONArray layout;
        String imageStream;
        String cloudPlayer;
        RtcEngine pusher;
        boolean pushing;
        final long startedAt = System.currentTimeMillis();

        Session(String id, Room room, String title, String cover, boolean isPrivate, int screen) {
            this.id = id;
            this.room = room;
            this.title = title;
            this.cover = cover;
            this.isPrivate = isPrivate;
            this.screen = screen;
        }

        String streamUrl() {
            return LIVE + "hls/" + id + ".m3u8";
        }
    }
}
