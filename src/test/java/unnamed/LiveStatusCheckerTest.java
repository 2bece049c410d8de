/*
 * Checks LiveStatusChecker, which polls broadcastStatus for one session through LiveRoomApi and
 * passes each status to a callback. Time is advanced with ShadowLooper.idleMainLooper, so the
 * delays are checked to the second. The statuses list collects every reported value.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import io.flutter.plugin.common.MethodCall;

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

    /**
     * Builds a checker whose Kotlin callback appends each status to statuses and returns Unit, as
     * a Function1 must.
     */
    private LiveStatusChecker checker(String sessionId) {
        Function1<Integer, Unit> report = status -> {
            statuses.add(status);
            return Unit.INSTANCE;
        };
        return new LiveStatusChecker(sessionId, report);
    }

    @Test
    public void reportsTheStatusOfTheSessionUntilStopped() throws Exception {
        bridge.start(true);
        // A room is created first so the polls ask about a session the Dart side knows; its
        // channelName is the session id.
        String session = new JSONObject(bridge.api(r -> LiveRoomApi.createLiveRoomChannel("Hi", Uri.parse("c.jpg"), false, 0, r)).response)
                .getString("channelName");
        LiveStatusChecker checker = checker(session);
        checker.startMonitoring();
        // At 29 s nothing has been polled. One more second reaches the first poll at 30 s, which
        // reports status 1.
        ShadowLooper.idleMainLooper(29, SECONDS);
        assertEquals(Collections.emptyList(), statuses);
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertEquals(Collections.singletonList(1), statuses);

        // broadcastInfo with ownerExit true changes the session's status, so the next poll 15 s
        // later reports 2.
        bridge.api(r -> LiveRoomApi.broadcastInfo(session, true, new String[0], 0, 0, r));
        ShadowLooper.idleMainLooper(15, SECONDS);
        assertEquals(Arrays.asList(1, 2), statuses);

        checker.stopMonitoring();
        // After stopMonitoring, a further minute passes with no new report.
        ShadowLooper.idleMainLooper(60, SECONDS);
        assertEquals(Arrays.asList(1, 2), statuses);
    }

    @Test
    public void anErrorAnswerIsNotReported() {
        bridge.start(true);
        // For an unknown session every poll gets an error answer, and none of them is reported.
        checker("no-such-session").startMonitoring();
        ShadowLooper.idleMainLooper(60, SECONDS);
        assertEquals(Collections.emptyList(), statuses);
        // Only the polls count: other parts of the app (the emoji update check) may call the Dart side too.
        int polls = 0;
        for (MethodCall call : bridge.dart.getReceived()) {
            polls += call.method.equals("broadcastStatus") ? 1 : 0;
        }
        // Within 60 s the polls fall at 30, 45 and 60 s, which makes three broadcastStatus calls.
        assertEquals(3, polls);
    }
}
