/*
 * Checks how AgoraManager makes and caches engines and passes engine events on to listeners.
 * AgoraManager keeps its state in statics and Kotlin lazies, so startAfresh wipes that state
 * before and after each test, and endEngines destroys the engine first. setContext must be called
 * before any engine is made; getEngine then builds one engine per app id and keeps it in
 * engineCache. Screens are registered through addEventHandler with a listener made by recorder,
 * which turns each callback into a short string so the order of events can be compared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import org.galrino.gtvapp.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * S1 and L6's engine set-up: AgoraManager builds the engine from the app id resource (live
 * profile, video, log file), reads its settings, and passes the engine's events on to the room
 * screens that listen.
 */
@RunWith(RobolectricTestRunner.class)
public class AgoraManagerEngineTest {
    private Application app;
    private String appId;
    /**
     * Events heard by the room screen registered with AgoraManager.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Arrivals the second engine hears; it should hear none.
     */
    private final List<String> otherEvents = new ArrayList<>();

    @Before
    public void freshManager() throws Exception {
        startAfresh();
        app = RuntimeEnvironment.getApplication();
        // The default engine is cached under this resource value, so the tests look it up by it.
        appId = app.getString(R.string.private_app_id);
    }

    @After
    public void endEngines() throws Exception {
        AgoraManager.instance.destroy();
        startAfresh();
    }

    @Test
    public void theDefaultEngineJoinsAsAudienceAndPassesTheRoomsEventsOn() throws Exception {
        AgoraManager.instance.setContext(app);
        EngineEventListener screen = recorder(events);
        AgoraManager.instance.addEventHandler(screen);
        RtcEngine engine = AgoraManager.instance.getEngine();
        // getEngine stores the engine it makes under the default app id.
        assertSame(engine, AgoraManager.engineCache.get(appId));
        // Making the engine also creates the folder for the engine's log file.
        assertTrue(new File(LogFileLocator.INSTANCE.getLogFilePath(app)).getParentFile().isDirectory());

        // A broadcaster on another device, in the same room.
        RtcEngine other = RtcEngine.create(app, appId, new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                otherEvents.add("user joined " + uid);
            }
        });
        other.setChannelProfile(1);
        other.setClientRole(1);
        other.joinChannelWithUserAccount("token", "room1", "bob");
        // The manager's engine joins the room as ann after bob is already in.
        engine.joinChannelWithUserAccount("token", "room1", "ann");
        ShadowLooper.idleMainLooper();
        // The manager's engine reports its own join, then bob's arrival, then bob's user account,
        // in that order.
        assertEquals(Arrays.asList("joined room1 as 1002", "user joined 1001", "user info 1001 bob"), events);
        // The live profile keeps an audience member out of the broadcasters' sight.
        assertEquals(new ArrayList<String>(), otherEvents);

        other.leaveChannel();
        ShadowLooper.idleMainLooper();
        // bob leaving comes through as the fourth event.
        assertEquals("user offline 1001 0", events.get(3));

        // Once removed, the screen hears nothing more, so bob joining again leaves the count at 4.
        AgoraManager.instance.removeEventHandler(screen);
        other.joinChannelWithUserAccount("token", "room1", "bob");
        ShadowLooper.idleMainLooper();
        assertEquals(4, events.size());
    }

    @Test
    public void settingsAreTheStoredOnesOrTheirDefaults() {
        // Stored before setContext so that the first read of the settings finds it.
        PreferenceStore.INSTANCE.getPreferences(app).edit().putInt("pref_mirror_local", 1).commit();
        AgoraManager.instance.setContext(app);
        SettingsState settings = AgoraManager.instance.getSettings();
        assertEquals(1, settings.getLocalMirrorIndex());
        // With nothing stored, the remote mirror index falls back to 0.
        assertEquals(0, settings.getRemoteMirrorIndex());
        // The default dimension index picks 1280 by 720 from the presets.
        VideoEncoderConfiguration.VideoDimensions dimensions = VideoPresets.instance.getVideoDimensions()[settings.getDimensionIndex()];
        assertEquals(1280, dimensions.width);
        assertEquals(720, dimensions.height);
        // The encoded stream is not mirrored unless asked.
        assertEquals(2, VideoPresets.instance.getLevels()[settings.getEncoderMirrorIndex()]);

        // Read once: later changes to the stored values wait for the next start.
        PreferenceStore.INSTANCE.getPreferences(app).edit().putInt("pref_profile_index", 0).commit();
        // The settings object is read once and reused, so the new profile index leaves the
        // dimension index at its default, 5.
        assertSame(settings, AgoraManager.instance.getSettings());
        assertEquals(5, AgoraManager.instance.getSettings().getDimensionIndex());
    }

    @Test
    public void eachAppIdHasOneEngineAndAnEmptyIdChangesNothing() {
        AgoraManager.instance.setContext(app);
        RtcEngine defaultEngine = AgoraManager.instance.getEngine();
        // An empty id keeps the current engine.
        AgoraManager.instance.setAppId("");
        assertSame(defaultEngine, AgoraManager.instance.getEngine());

        AgoraManager.instance.setAppId("room-app");
        RtcEngine roomEngine = AgoraManager.instance.getEngine();
        // A new id gets its own engine.
        assertNotSame(defaultEngine, roomEngine);
        AgoraManager.instance.setAppId(appId);
        // Going back to an earlier id returns its cached engine rather than a new one.
        assertSame(defaultEngine, AgoraManager.instance.getEngine());
        AgoraManager.instance.setAppId("room-app");
        assertSame(roomEngine, AgoraManager.instance.getEngine());
    }

    @Test
    public void noEngineIsMadeBeforeTheAppGivesItsContext() {
        // setAppId makes an engine, which needs the context, so before setContext it fails with
        // Kotlin's message for an unset lateinit property.
        IllegalStateException thrown = assertThrows(IllegalStateException.class, () -> AgoraManager.instance.setAppId("room-app"));
        assertEquals("lateinit property context has not been initialized", thrown.getMessage());
    }

    /** A room screen that notes the joins, arrivals, user infos and departures it hears of. */
    private static EngineEventListener recorder(List<String> events) {
        // A dynamic proxy implements every listener method; the ones not named in the switch do
        // nothing.
        return (EngineEventListener) Proxy.newProxyInstance(EngineEventListener.class.getClassLoader(),
                new Class<?>[]{EngineEventListener.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "equals":
                            // Identity equality and hash let the manager find this same proxy
                            // again when it is removed.
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "onJoinChannelSuccess":
                            events.add("joined " + args[0] + " as " + args[1]);
                            break;
                        case "onUserJoined":
                            events.add("user joined " + args[0]);
                            break;
                        case "onUserInfoUpdated":
                            events.add("user info " + args[0] + " " + ((UserInfo) args[1]).userAccount);
                            break;
                        case "onUserOffline":
                            events.add("user offline " + args[0] + " " + args[1]);
                            break;
                        default:
                            break;
                    }
                    // Methods returning boolean get false and all others get null, which fits void
                    // callbacks.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
    }

    /** AgoraManager is a process-wide singleton; each test starts it as a new process would. */
    private static void startAfresh() throws Exception {
        // Clearing the statics and the cache alone is not enough, because each lazy would keep the
        // value it already made.
        AgoraManager.appContext = null;
        AgoraManager.rtcEngine = null;
        AgoraManager.engineCache.clear();
        reset(AgoraManager.engineLazy, DefaultEngineProvider.INSTANCE);
        reset(AgoraManager.settingsLazy, SettingsProvider.INSTANCE);
        reset(AgoraManager.eventHandlerLazy, EventHandlerProvider.INSTANCE);
        reset(AgoraManager.stateHolderLazy, StateProvider.INSTANCE);
    }

    /**
     * Puts a Kotlin lazy back in its unset state by reflection. Its _value is set to Kotlin's
     * uninitialized marker, and the initializer is restored because an initialized lazy drops it.
     * A lazy class without these two fields makes this throw NoSuchFieldException.
     */
    private static void reset(Lazy<?> lazy, Function0<?> initializer) throws Exception {
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
        Field init = lazy.getClass().getDeclaredField("initializer");
        init.setAccessible(true);
        init.set(lazy, initializer);
    }
}
