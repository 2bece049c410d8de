package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** L15's live status polling: first after 30 s, then every 15 s, until stopped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveStatusCheckerTest {
    private final BridgeFixture bridge = new BridgeFixture();
    private final List<Integer> statuses = new ArrayList<>();

    @After
    public void stop() {
        bridge.stop();
    }

    private Object checker(String sessionId) throws Exception {
        Function1<Integer, Unit> report = status -> {
            statuses.add(status);
            return Unit.INSTANCE;
        };
        return BridgeFixture.type("unnamed.LiveStatusChecker")
                .getConstructor(String.class, Function1.class).newInstance(sessionId, report);
    }

    @Test
    public void reportsTheStatusOfTheSessionUntilStopped() throws Exception {
        bridge.start(true);
        String session = new JSONObject(bridge.api("createLiveRoomChannel", "Hi", Uri.parse("c.jpg"), false, 0).response)
                .getString("channelName");
        Object checker = checker(session);
        BridgeFixture.call(checker, "startMonitoring");
        ShadowLooper.idleMainLooper(29, SECONDS);
        assertEquals(Collections.emptyList(), statuses);
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertEquals(Collections.singletonList(1), statuses);

        bridge.api("broadcastInfo", session, true, new String[0], 0, 0);
        ShadowLooper.idleMainLooper(15, SECONDS);
        assertEquals(Arrays.asList(1, 2), statuses);

        BridgeFixture.call(checker, "stopMonitoring");
        ShadowLooper.idleMainLooper(60, SECONDS);
        assertEquals(Arrays.asList(1, 2), statuses);
    }

    @Test
    public void anErrorAnswerIsNotReported() throws Exception {
        bridge.start(true);
        BridgeFixture.call(checker("no-such-session"), "startMonitoring");
        ShadowLooper.idleMainLooper(60, SECONDS);
        assertEquals(Collections.emptyList(), statuses);
        assertEquals(3, bridge.dart.getReceived().size());
    }
}
