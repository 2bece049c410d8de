// Stand-in for io.agora.rtc.RtcEngine of the Agora RTC SDK 3.x (not served by any registry; the real
// one needs Agora's cloud and native code). Every engine made by create() lives in this process, and
// engines of one application and app id that join the same channel name meet there (under
// Robolectric each test has its own application, so tests do not meet):
// - join gives the joiner onLocalUserRegistered, onJoinChannelSuccess and connection-state changes;
//   the uid comes from the user account (one uid per account and app id, as Agora's server keeps it),
//   or joinChannel gives it (a user with no account: no user info, registration or account lookup).
// - broadcasters (every user in the communication profile; role 1 in the live profile, which
//   setChannelProfile(1) selects) are seen by the others: onUserJoined and onUserInfoUpdated when one
//   joins or becomes broadcaster, onUserOffline (reason 0 quit, 2 became audience) when it leaves.
//   Audience members are seen by nobody. getUserInfoByUid/-UserAccount answer from the users seen.
// - a broadcaster captures: its custom video source (setVideoSource) is started and its frames are
//   counted (size changes give onVideoSizeChanged and onRemoteVideoStateChanged to viewers), and it
//   records the microphone with android.media.AudioRecord (under Robolectric, ShadowAudioRecord
//   supplies the samples; silence by default).
// - enableAudioVolumeIndication reports every interval: the local level (uid 0) while broadcasting,
//   then the loudest (at most 3) unmuted remote broadcasters with their summed level.
// - every 2 s: onRtcStats (time in channel, users), onLocalVideoStats (frames sent) while the video
//   source runs, onRemoteVideoStats / onRemoteAudioStats per remote broadcaster sending.
// Role, mute, mirror, render, encoder, beauty, dual-stream, fallback and stream-type settings are kept.
// Callbacks are posted to the main looper (the real SDK uses its own thread), so Robolectric tests
// drive them with ShadowLooper. destroy() ends every engine.
package io.agora.rtc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.TextureView;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RtcEngine {
    private static final String TAG = "RtcEngine";
    private static final Object LOCK = new Object();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<RtcEngine> ENGINES = new ArrayList<>();
    /** The meeting place of the engines made with one application (one per process; one per test under Robolectric). */
    private static final Map<Object, Hub> HUBS = new WeakHashMap<>();

    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_REFUSED = -5;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    private static final int STATS_INTERVAL_MS = 2000;
    private static final int SAMPLE_RATE = 16000;

    private final Hub hub;
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private boolean destroyed;

    private int channelProfile = 0;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean videoEnabled;
    private String logFile;
    private int audioProfile;
    private int audioScenario;
    private VideoEncoderConfiguration encoderConfiguration;
    private boolean beautyEnabled;
    private BeautyOptions beautyOptions;
    private boolean dualStream;
    private final Map<String, Object> parameters = new HashMap<>();
    private int lowStreamWidth;
    private int lowStreamHeight;
    private int lowStreamFrameRate;
    private int fallbackOption;
    private boolean localAudioMuted;
    private boolean allRemoteVideoMuted;
    private final Map<Integer, Integer> remoteStreamTypes = new HashMap<>();
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private int volumeInterval;
    private boolean volumeVad;

    private String channelName;
    private List<RtcEngine> channel;
    private int localUid;
    private String localAccount;
    private long joinTime;
    private final Map<Integer, String> knownUsers = new HashMap<>();
    private final Set<Integer> seenBroadcasters = new HashSet<>();
    private final Set<Integer> decodingRemotes = new HashSet<>();

    private IVideoSource videoSource;
    private FrameConsumer consumer;
    private boolean sourceStarted;
    private long lastStatsTime;
    private long lastStatsFrames;
    private int measuredFrameRate;

    private AudioRecord audioRecord;
    private long audioSince;
    private int level;

    private final Runnable statsTick = this::statsTick;
    private final Runnable volumeTick = this::volumeTick;

    private RtcEngine(Hub hub, String appId, IRtcEngineEventHandler handler) {
        this.hub = hub;
        this.appId = appId;
        this.handler = handler;
    }

    /**
     * Each call makes a new engine here, so several users can share one process. The real SDK
     * keeps a single RtcEngine per app.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.trim().isEmpty()) {
            throw new Exception("Failed to initialize the RTC engine: invalid context or app id");
        }
        synchronized (LOCK) {
            Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            Hub hub = HUBS.get(application);
            if (hub == null) {
                hub = new Hub();
                HUBS.put(application, hub);
            }
            RtcEngine engine = new RtcEngine(hub, appId, handler);
            ENGINES.add(engine);
            return engine;
        }
    }

    /** Ends every engine: each leaves its channel (the others see it go) and releases its capture. */
    public static void destroy() {
        synchronized (LOCK) {
            for (RtcEngine engine : new ArrayList<>(ENGINES)) {
                engine.leaveQuietly();
                engine.setVideoSourceLocked(null);
                engine.destroyed = true;
            }
            ENGINES.clear();
        }
    }

    /**
     * A plain TextureView that nothing ever draws into; the real SDK renders video into the view
     * it creates.
     */
    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public int setChannelProfile(int profile) {
        synchronized (LOCK) {
            if (profile < 0 || profile > 2) {
                return ERR_INVALID_ARGUMENT;
            }
            if (channel != null) {
                return ERR_REFUSED;
            }
            channelProfile = profile;
            return 0;
        }
    }

    public int enableVideo() {
        synchronized (LOCK) {
            videoEnabled = true;
            updateCapture();
            return 0;
        }
    }

    public int setLogFile(String filePath) {
        synchronized (LOCK) {
            if (filePath == null || filePath.isEmpty()) {
                return ERR_INVALID_ARGUMENT;
            }
            // The path is only kept and nothing is logged to it, whereas the real SDK writes its
            // log file there.
            logFile = filePath;
            return 0;
        }
    }

    public int setAudioProfile(int profile, int scenario) {
        synchronized (LOCK) {
            if (profile < 0 || profile > 5 || scenario < 0 || scenario > 6) {
                return ERR_INVALID_ARGUMENT;
            }
            // Kept only: the microphone is always opened at 16 kHz mono, while the real SDK
            // chooses sample rate and channels from the audio profile.
            audioProfile = profile;
            audioScenario = scenario;
            return 0;
        }
    }

    public int setClientRole(int role) {
        synchronized (LOCK) {
            if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
                return ERR_INVALID_ARGUMENT;
            }
            int oldRole = clientRole;
            if (oldRole == role) {
                return 0;
            }
            boolean wasBroadcaster = isBroadcaster();
            clientRole = role;
            if (channel != null) {
                post(this, h -> h.onClientRoleChanged(oldRole, role));
                if (wasBroadcaster != isBroadcaster()) {
                    for (RtcEngine other : channel) {
                        if (other == this) {
                            continue;
                        }
                        if (isBroadcaster()) {
                            other.see(this);
                        } else {
                            other.unsee(this, 2);
                        }
                    }
                }
                updateCapture();
            }
            return 0;
        }
    }

    public int joinChannelWithUserAccount(String token, String channelName, String userAccount) {
        // The 255 limit counts chars here. The real SDK limits the account to 255 bytes, so some
        // long UTF-8 accounts pass here that it refuses.
        if (userAccount == null || userAccount.isEmpty() || userAccount.length() > 255) {
            return ERR_INVALID_ARGUMENT;
        }
        return join(channelName, 0, userAccount);
    }

    /** Joins with the given uid: a user with no account, of whom the others get no user info. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        // The token and optionalInfo are ignored, and a uid of 0 stays 0. The real SDK checks the
        // token when the project requires one and assigns a uid in place of 0.
        return join(channelName, optionalUid, null);
    }

    private int join(String channelName, int uid, String userAccount) {
        synchronized (LOCK) {
            // Channel names are measured in chars here and any character is accepted. The real SDK
            // allows at most 64 bytes from a limited character set.
            if (destroyed || channelName == null || channelName.isEmpty() || channelName.length() > 64) {
                return ERR_INVALID_ARGUMENT;
            }
            if (channel != null) {
                return ERR_JOIN_CHANNEL_REJECTED;
            }
            if (userAccount != null) {
                Map<String, Integer> uids = hub.accountUids.get(appId);
                if (uids == null) {
                    uids = new HashMap<>();
                    hub.accountUids.put(appId, uids);
                }
                Integer accountUid = uids.get(userAccount);
                if (accountUid == null) {
                    // Accounts get 1001, 1002 and so on, in order of first join per app id, so the
                    // third new account of an app id gets 1003. The real server picks its own
                    // uids.
                    accountUid = 1001 + uids.size();
                    uids.put(userAccount, accountUid);
                }
                uid = accountUid;
            }
            String key = appId + "\n" + channelName;
            List<RtcEngine> members = hub.channels.get(key);
            if (members == null) {
                members = new ArrayList<>();
                hub.channels.put(key, members);
            }
            final int localUid = uid;
            this.channelName = channelName;
            this.channel = members;
            this.localUid = localUid;
            this.localAccount = userAccount;
            this.joinTime = SystemClock.elapsedRealtime();
            post(this, h -> h.onConnectionStateChanged(2, 0));
            if (userAccount != null) {
                knownUsers.put(localUid, userAccount);
                post(this, h -> h.onLocalUserRegistered(localUid, userAccount));
            }
            post(this, h -> h.onJoinChannelSuccess(channelName, localUid, elapsed()));
            post(this, h -> h.onConnectionStateChanged(3, 1));
            members.add(this);
            for (RtcEngine other : members) {
                if (other == this) {
                    continue;
                }
                if (other.isBroadcaster()) {
                    see(other);
                }
                if (isBroadcaster()) {
                    other.see(this);
                }
            }
            updateCapture();
            lastStatsTime = joinTime;
            lastStatsFrames = consumer == null ? 0 : consumer.frames();
            MAIN.postDelayed(statsTick, STATS_INTERVAL_MS);
            if (volumeInterval > 0) {
                MAIN.postDelayed(volumeTick, volumeInterval);
            }
            return 0;
        }
    }

    public int leaveChannel() {
        synchronized (LOCK) {
            if (channel == null) {
                return 0;
            }
            final IRtcEngineEventHandler.RtcStats stats = rtcStats();
            leaveQuietly();
            post(this, h -> h.onLeaveChannel(stats));
            post(this, h -> h.onConnectionStateChanged(1, 5));
            return 0;
        }
    }

    public int setupLocalVideo(VideoCanvas local) {
        synchronized (LOCK) {
            // The canvas is only kept and nothing is drawn into its view; remote canvases are
            // likewise never drawn. The real SDK renders video into both.
            localCanvas = local;
            return 0;
        }
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        synchronized (LOCK) {
            if (remote == null) {
                return ERR_INVALID_ARGUMENT;
            }
            if (remote.view == null) {
                remoteCanvases.remove(remote.uid);
            } else {
                remoteCanvases.put(remote.uid, remote);
            }
            return 0;
        }
    }

    public int setLocalRenderMode(int renderMode, int mirrorMode) {
        synchronized (LOCK) {
            if (renderMode < 1 || renderMode > 4 || mirrorMode < 0 || mirrorMode > 2) {
                return ERR_INVALID_ARGUMENT;
            }
            if (localCanvas != null) {
                localCanvas.renderMode = renderMode;
                localCanvas.mirrorMode = mirrorMode;
            }
            return 0;
        }
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        synchronized (LOCK) {
            if (config == null || config.dimensions == null) {
                return ERR_INVALID_ARGUMENT;
            }
            // Used only to size and pace the figures in callbacks (see encodedSize and
            // sentFrameRate). No video is encoded or sent, unlike with the real SDK.
            encoderConfiguration = config;
            return 0;
        }
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        synchronized (LOCK) {
            beautyEnabled = enabled;
            beautyOptions = options;
            return 0;
        }
    }

    public int enableDualStreamMode(boolean enabled) {
        synchronized (LOCK) {
            dualStream = enabled;
            return 0;
        }
    }

    /** Keeps the JSON parameters; "che.video.lowBitRateStreamParameter" sets the low stream's width, height and frame rate. */
    public int setParameters(String parameters) {
        synchronized (LOCK) {
            JSONObject json;
            try {
                json = new JSONObject(parameters);
            } catch (JSONException | NullPointerException e) {
                return ERR_INVALID_ARGUMENT;
            }
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.opt(key);
                this.parameters.put(key, value);
                if ("che.video.lowBitRateStreamParameter".equals(key)) {
                    JSONObject low = value instanceof JSONObject ? (JSONObject) value : null;
                    if (low == null && value instanceof String) {
                        try {
                            low = new JSONObject((String) value);
                        } catch (JSONException e) {
                            return ERR_INVALID_ARGUMENT;
                        }
                    }
                    if (low == null) {
                        return ERR_INVALID_ARGUMENT;
                    }
                    lowStreamWidth = low.optInt("width", lowStreamWidth);
                    lowStreamHeight = low.optInt("height", lowStreamHeight);
                    lowStreamFrameRate = low.optInt("frameRate", lowStreamFrameRate);
                }
            }
            return 0;
        }
    }

    public int setRemoteSubscribeFallbackOption(int option) {
        synchronized (LOCK) {
            if (option < 0 || option > 2) {
                return ERR_INVALID_ARGUMENT;
            }
            fallbackOption = option;
            return 0;
        }
    }

    /** 0: high stream, 1: low stream (sent only by users who enabled dual stream mode). */
    public int setRemoteVideoStreamType(int uid, int streamType) {
        synchronized (LOCK) {
            if (streamType != 0 && streamType != 1) {
                return ERR_INVALID_ARGUMENT;
            }
            // Affects only the stats this engine reports, whereas the real SDK switches which
            // stream it receives.
            remoteStreamTypes.put(uid, streamType);
            return 0;
        }
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        synchronized (LOCK) {
            if (allRemoteVideoMuted == muted) {
                return 0;
            }
            allRemoteVideoMuted = muted;
            if (channel != null) {
                for (RtcEngine remote : channel) {
                    if (remote == this || !seenBroadcasters.contains(remote.localUid) || !remote.videoEnabled) {
                        continue;
                    }
                    final int uid = remote.localUid;
                    if (muted) {
                        decodingRemotes.remove(uid);
                        post(this, h -> h.onRemoteVideoStateChanged(uid, 0, 3, elapsed()));
                    } else if (remote.hasFrames()) {
                        decodingRemotes.add(uid);
                        post(this, h -> h.onRemoteVideoStateChanged(uid, 2, 4, elapsed()));
                    } else {
                        post(this, h -> h.onRemoteVideoStateChanged(uid, 1, 4, elapsed()));
                    }
                }
            }
            return 0;
        }
    }

    /** Stops sending the microphone to the others (the local level is still measured). */
    public int muteLocalAudioStream(boolean muted) {
        synchronized (LOCK) {
            localAudioMuted = muted;
            return 0;
        }
    }

    /** interval <= 0 turns the reports off. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // smooth is ignored and levels are not smoothed over time, unlike in the real SDK, which
        // uses it as a smoothing factor.
        synchronized (LOCK) {
            volumeInterval = interval;
            volumeVad = reportVad;
            MAIN.removeCallbacks(volumeTick);
            if (channel != null && interval > 0) {
                MAIN.postDelayed(volumeTick, interval);
            }
            return 0;
        }
    }

    public int getUserInfoByUid(int uid, UserInfo userInfo) {
        synchronized (LOCK) {
            String account = knownUsers.get(uid);
            if (account == null || userInfo == null) {
                return ERR_INVALID_ARGUMENT;
            }
            userInfo.uid = uid;
            userInfo.userAccount = account;
            return 0;
        }
    }

    public int getUserInfoByUserAccount(String userAccount, UserInfo userInfo) {
        synchronized (LOCK) {
            for (Map.Entry<Integer, String> entry : knownUsers.entrySet()) {
                if (entry.getValue().equals(userAccount) && userInfo != null) {
                    userInfo.uid = entry.getKey();
                    userInfo.userAccount = userAccount;
                    return 0;
                }
            }
            return ERR_INVALID_ARGUMENT;
        }
    }

    /** Replaces the video source (null: back to the built-in camera, which has no frames here). */
    public boolean setVideoSource(IVideoSource source) {
        synchronized (LOCK) {
            setVideoSourceLocked(source);
            return true;
        }
    }

    private void setVideoSourceLocked(IVideoSource source) {
        IVideoSource old = videoSource;
        FrameConsumer oldConsumer = consumer;
        if (old != null) {
            if (sourceStarted) {
                oldConsumer.accepting = false;
                old.onStop();
            }
            old.onDispose();
        }
        sourceStarted = false;
        videoSource = null;
        consumer = null;
        if (source != null) {
            FrameConsumer newConsumer = new FrameConsumer();
            if (source.onInitialize(newConsumer)) {
                videoSource = source;
                consumer = newConsumer;
                updateCapture();
            }
        }
    }

    private boolean isBroadcaster() {
        return channelProfile == 0 || clientRole == Constants.CLIENT_ROLE_BROADCASTER;
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinTime);
    }

    /** The size the encoder sends a frame at: scaled down, keeping its shape, to fit the configured dimensions. */
    private int[] encodedSize(int width, int height) {
        VideoEncoderConfiguration config = encoderConfiguration;
        if (config == null || config.dimensions.width <= 0 || config.dimensions.height <= 0) {
            return new int[]{width, height};
        }
        int boxWidth = config.dimensions.width;
        int boxHeight = config.dimensions.height;
        boolean portraitBox = boxHeight > boxWidth;
        boolean portrait = config.orientationMode == VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                || (config.orientationMode != VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE && height > width);
        if (portrait != portraitBox) {
            boxWidth = config.dimensions.height;
            boxHeight = config.dimensions.width;
        }
        double scale = Math.min(1.0, Math.min((double) boxWidth / width, (double) boxHeight / height));
        return new int[]{(int) Math.round(width * scale), (int) Math.round(height * scale)};
    }

    /** Frames per second the encoder sends: the measured source rate, at most the configured frame rate. */
    private int sentFrameRate() {
        VideoEncoderConfiguration config = encoderConfiguration;
        return config == null || config.frameRate <= 0 ? measuredFrameRate : Math.min(measuredFrameRate, config.frameRate);
    }

    private boolean hasFrames() {
        return sourceStarted && consumer != null && consumer.frames() > 0;
    }

    /** Starts or stops the capture so that it runs exactly while this engine broadcasts in a channel. */
    private void updateCapture() {
        boolean capturing = channel != null && isBroadcaster() && !destroyed;
        boolean video = capturing && videoEnabled && videoSource != null;
        if (video && !sourceStarted) {
            consumer.accepting = true;
            sourceStarted = videoSource.onStart();
            consumer.accepting = sourceStarted;
        } else if (!video && sourceStarted) {
            consumer.accepting = false;
            sourceStarted = false;
            videoSource.onStop();
        }
        if (capturing && audioRecord == null) {
            audioRecord = openMicrophone();
            audioSince = SystemClock.elapsedRealtime();
            level = 0;
        } else if (!capturing && audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
            level = 0;
        }
    }

    @SuppressLint("MissingPermission")
    private static AudioRecord openMicrophone() {
        try {
            int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, SAMPLE_RATE * 2));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                return null;
            }
            record.startRecording();
            return record;
        } catch (RuntimeException e) {
            Log.w(TAG, "No microphone", e);
            return null;
        }
    }

    /** The level (0-255) of the microphone samples that arrived since the last reading; the last level if none did. */
    private int readLevel() {
        if (audioRecord == null) {
            return 0;
        }
        // Below API 23 nothing is read, so the level stays 0 and no one is ever reported as
        // speaking. The real SDK measures levels on older Android versions too.
        if (Build.VERSION.SDK_INT >= 23) {
            short[] samples = new short[SAMPLE_RATE * Math.max(volumeInterval, 100) / 1000];
            int read = audioRecord.read(samples, 0, samples.length, AudioRecord.READ_NON_BLOCKING);
            if (read > 0) {
                double sum = 0;
                for (int i = 0; i < read; i++) {
                    sum += (double) samples[i] * samples[i];
                }
                level = (int) Math.min(255, Math.round(Math.sqrt(sum / read) * 255 / 32767));
            }
        }
        return level;
    }

    /** viewer learns that broadcaster is in the channel. */
    private void see(RtcEngine broadcaster) {
        final int uid = broadcaster.localUid;
        final String account = broadcaster.localAccount;
        if (!seenBroadcasters.add(uid)) {
            return;
        }
        post(this, h -> h.onUserJoined(uid, elapsed()));
        if (account != null) {
            knownUsers.put(uid, account);
            post(this, h -> h.onUserInfoUpdated(uid, new UserInfo(uid, account)));
        }
        if (broadcaster.videoEnabled && !allRemoteVideoMuted) {
            post(this, h -> h.onRemoteVideoStateChanged(uid, 1, 0, elapsed()));
            if (broadcaster.hasFrames()) {
                showRemoteFrames(broadcaster);
            }
        }
    }

    /** viewer learns that broadcaster left (reason 0) or became audience (reason 2). */
    private void unsee(RtcEngine broadcaster, final int reason) {
        final int uid = broadcaster.localUid;
        if (!seenBroadcasters.remove(uid)) {
            return;
        }
        decodingRemotes.remove(uid);
        post(this, h -> h.onUserOffline(uid, reason));
        if (broadcaster.videoEnabled) {
            post(this, h -> h.onRemoteVideoStateChanged(uid, 0, 7, elapsed()));
        }
    }

    private void showRemoteFrames(RtcEngine broadcaster) {
        final int uid = broadcaster.localUid;
        final int[] size = broadcaster.encodedSize(broadcaster.consumer.width, broadcaster.consumer.height);
        final int rotation = broadcaster.consumer.rotation;
        if (decodingRemotes.add(uid)) {
            post(this, h -> h.onRemoteVideoStateChanged(uid, 2, 0, elapsed()));
        }
        post(this, h -> h.onVideoSizeChanged(uid, size[0], size[1], rotation));
    }

    /** Called on the main looper when this engine's source sends its first frame or changes the frame size. */
    private void onFrameSizeChanged(FrameConsumer from) {
        synchronized (LOCK) {
            if (from != consumer || !sourceStarted || channel == null) {
                return;
            }
            final int width = from.width;
            final int height = from.height;
            final int rotation = from.rotation;
            if (width == from.announcedWidth && height == from.announcedHeight && rotation == from.announcedRotation) {
                return;
            }
            from.announcedWidth = width;
            from.announcedHeight = height;
            from.announcedRotation = rotation;
            post(this, h -> h.onVideoSizeChanged(0, width, height, rotation));
            for (RtcEngine viewer : channel) {
                if (viewer != this && viewer.seenBroadcasters.contains(localUid) && !viewer.allRemoteVideoMuted) {
                    viewer.showRemoteFrames(this);
                }
            }
        }
    }

    /** Leaves the channel without callbacks to this engine; the others still see it go. */
    private void leaveQuietly() {
        if (channel == null) {
            return;
        }
        List<RtcEngine> members = channel;
        members.remove(this);
        if (isBroadcaster()) {
            for (RtcEngine other : members) {
                other.unsee(this, 0);
            }
        }
        if (members.isEmpty()) {
            hub.channels.remove(appId + "\n" + channelName);
        }
        channel = null;
        channelName = null;
        knownUsers.clear();
        seenBroadcasters.clear();
        decodingRemotes.clear();
        MAIN.removeCallbacks(statsTick);
        MAIN.removeCallbacks(volumeTick);
        updateCapture();
    }

    private IRtcEngineEventHandler.RtcStats rtcStats() {
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = elapsed() / 1000;
        stats.users = channel == null ? 0 : channel.size();
        return stats;
    }

    private void statsTick() {
        synchronized (LOCK) {
            if (channel == null || destroyed) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            long frames = consumer == null ? 0 : consumer.frames();
            long period = Math.max(1, now - lastStatsTime);
            measuredFrameRate = sourceStarted ? (int) ((frames - lastStatsFrames) * 1000 / period) : 0;
            lastStatsTime = now;
            lastStatsFrames = frames;

            final IRtcEngineEventHandler.RtcStats stats = rtcStats();
            post(this, h -> h.onRtcStats(stats));
            if (hasFrames()) {
                final IRtcEngineEventHandler.LocalVideoStats local = new IRtcEngineEventHandler.LocalVideoStats();
                int[] size = encodedSize(consumer.width, consumer.height);
                local.sentFrameRate = sentFrameRate();
                local.encodedFrameWidth = size[0];
                local.encodedFrameHeight = size[1];
                local.encodedFrameCount = (int) frames;
                post(this, h -> h.onLocalVideoStats(local));
            }
            for (RtcEngine remote : channel) {
                if (remote == this || !seenBroadcasters.contains(remote.localUid)) {
                    continue;
                }
                if (remote.videoEnabled && remote.hasFrames() && !allRemoteVideoMuted) {
                    final IRtcEngineEventHandler.RemoteVideoStats video = new IRtcEngineEventHandler.RemoteVideoStats();
                    Integer requested = remoteStreamTypes.get(remote.localUid);
                    boolean low = requested != null && requested == 1 && remote.dualStream;
                    video.uid = remote.localUid;
                    video.rxStreamType = low ? 1 : 0;
                    int[] size = remote.encodedSize(remote.consumer.width, remote.consumer.height);
                    video.width = low && remote.lowStreamWidth > 0 ? remote.lowStreamWidth : size[0];
                    video.height = low && remote.lowStreamHeight > 0 ? remote.lowStreamHeight : size[1];
                    int rate = remote.sentFrameRate();
                    if (low && remote.lowStreamFrameRate > 0) {
                        rate = Math.min(rate, remote.lowStreamFrameRate);
                    }
                    video.decoderOutputFrameRate = rate;
                    video.rendererOutputFrameRate = rate;
                    post(this, h -> h.onRemoteVideoStats(video));
                }
                if (remote.audioRecord != null && !remote.localAudioMuted) {
                    final IRtcEngineEventHandler.RemoteAudioStats audio = new IRtcEngineEventHandler.RemoteAudioStats();
                    audio.uid = remote.localUid;
                    audio.totalActiveTime = (int) ((now - remote.audioSince) / 1000);
                    post(this, h -> h.onRemoteAudioStats(audio));
                }
            }
            MAIN.postDelayed(statsTick, STATS_INTERVAL_MS);
        }
    }

    private void volumeTick() {
        synchronized (LOCK) {
            if (channel == null || destroyed || volumeInterval <= 0) {
                return;
            }
            if (audioRecord != null) {
                IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
                local.uid = 0;
                local.volume = readLevel();
                local.vad = volumeVad && local.volume > 0 ? 1 : 0;
                final IRtcEngineEventHandler.AudioVolumeInfo[] speakers = {local};
                post(this, h -> h.onAudioVolumeIndication(speakers, local.volume));
            }
            List<IRtcEngineEventHandler.AudioVolumeInfo> remotes = new ArrayList<>();
            for (RtcEngine remote : channel) {
                if (remote == this || !seenBroadcasters.contains(remote.localUid) || remote.audioRecord == null
                        || remote.localAudioMuted) {
                    continue;
                }
                int remoteLevel = remote.readLevel();
                if (remoteLevel > 0) {
                    IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
                    info.uid = remote.localUid;
                    info.volume = remoteLevel;
                    remotes.add(info);
                }
            }
            Collections.sort(remotes, (a, b) -> b.volume - a.volume);
            int total = 0;
            for (IRtcEngineEventHandler.AudioVolumeInfo info : remotes) {
                total += info.volume;
            }
            final IRtcEngineEventHandler.AudioVolumeInfo[] speakers =
                    remotes.subList(0, Math.min(3, remotes.size())).toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]);
            final int totalVolume = Math.min(255, total);
            post(this, h -> h.onAudioVolumeIndication(speakers, totalVolume));
            MAIN.postDelayed(volumeTick, volumeInterval);
        }
    }

    private static final class Hub {
        /** Channels by app id and channel name. */
        final Map<String, List<RtcEngine>> channels = new HashMap<>();
        /** Uids by app id and user account. */
        final Map<String, Map<String, Integer>> accountUids = new HashMap<>();
    }

    private interface Call {
        void on(IRtcEngineEventHandler handler);
    }

    /**
     * Handlers may touch views directly here, because every callback runs on the main looper; with
     * the real SDK's own thread, the same code must hand UI work over itself.
     */
    private static void post(final RtcEngine target, final Call call) {
        MAIN.post(() -> {
            if (!target.destroyed && target.handler != null) {
                call.on(target.handler);
            }
        });
    }

    /** Receives the frames of this engine's custom video source (on the source's own thread). */
    private final class FrameConsumer implements IVideoFrameConsumer {
        volatile boolean accepting;
        private long frames;
        volatile int width;
        volatile int height;
        volatile int rotation;
        /** The size last told to the handlers (main looper only). */
        int announcedWidth;
        int announcedHeight;
        int announcedRotation;

        synchronized long frames() {
            return frames;
        }

        /**
         * Only size, rotation and a count are kept and the pixels are dropped, whereas the real
         * consumer hands frames to the encoder.
         */
        private void frame(int width, int height, int rotation) {
            if (!accepting || width <= 0 || height <= 0) {
                return;
            }
            boolean changed;
            synchronized (this) {
                changed = frames == 0 || width != this.width || height != this.height || rotation != this.rotation;
                frames++;
                this.width = width;
                this.height = height;
                this.rotation = rotation;
            }
            if (changed) {
                MAIN.post(() -> onFrameSizeChanged(this));
            }
        }

        @Override
        public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long timestamp) {
            if (buffer != null) {
                frame(width, height, rotation);
            }
        }

        @Override
        public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
            if (data != null) {
                frame(width, height, rotation);
            }
        }

        @Override
        public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix) {
            frame(width, height, rotation);
        }
    }
}
