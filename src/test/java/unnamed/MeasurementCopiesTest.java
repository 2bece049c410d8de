/*
 * Checks the app's measurement classes against Fakes. Each fake records its calls as text such as
 * name[args] and gives back any answer registered under that name, including thrown exceptions.
 * service() builds an AppMeasurementService whose worker queues Runnables in worker instead of
 * running them, whose clock returns now[0], and whose runtime is the one given. Tests therefore
 * run queued work by hand and control when it happens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzej;
import com.google.android.gms.measurement.internal.zzq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** X1, Play services measurement: the rules of the app's measurement copies. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementCopiesTest {
    /**
     * The shared Fakes: the service parts, storage and exposure tracker made from it all record
     * into one calls list.
     */
    private final Fakes fakes = new Fakes();
    /**
     * Work handed to the worker waits here until a test runs it.
     */
    private final List<Runnable> worker = new ArrayList<>();
    /**
     * service() reads now[0] once, when it registers the clock's answer.
     */
    private final long[] now = {1000L};

    @After
    public void resetFlags() {
        // FlagConfig.instance is static, so it is cleared after each test to keep a configured
        // flag from leaking into the next.
        FlagConfig.instance = null;
    }

    private AppMeasurementService service(AppMeasurement runtime) {
        // worker::add makes the worker queue each task rather than run it.
        MeasurementWorker onWorker = worker::add;
        Clock clock = fakes.answer("currentTimeMillis", now[0]).of(Clock.class);
        return fakes.answer("getAppMeasurement", runtime).answer("getWorker", onWorker).answer("getClock", clock)
                .answer("getUtils", fakes.of(MeasurementUtils.class)).of(AppMeasurementService.class);
    }

    private AppMeasurement runtimeLoggingTo(List<String> log) {
        // error and verbose share one channel, so all messages land in log in the order written.
        // logWithValue joins the message and the value with a space.
        MeasurementLog channel = new MeasurementLog() {
            @Override public void log(String message) { log.add(message); }
            @Override public void logWithValue(String message, Object value) { log.add(message + " " + value); }
        };
        MeasurementLogger logger = new MeasurementLogger() {
            @Override public MeasurementLog error() { return channel; }
            @Override public MeasurementLog verbose() { return channel; }
            @Override public void info(String message) { log.add(message); }
        };
        // The runtime gets its own Fakes so its calls stay out of the shared list. Its storage
        // comes from the shared Fakes, so a reset shows up there.
        return new Fakes().answer("getLogger", logger).answer("getStorage", fakes.of(MeasurementStorage.class)).of(AppMeasurement.class);
    }

    @Test
    public void anErrorEventWithoutAppIdIsOnlyLogged() {
        List<String> log = new ArrayList<>();
        // With an empty app id the error is only logged, and nothing is queued on the worker.
        new AppEventLogger(service(runtimeLoggingTo(log))).onEvent("", "x", new Bundle());
        assertEquals(Arrays.asList("AppId not known when logging event _err"), log);
        assertTrue(worker.isEmpty());
        // Without a runtime nothing is logged, and nothing fails.
        new AppEventLogger(service(null)).onEvent(null, "x", new Bundle());
    }

    @Test
    public void anErrorEventIsBuiltAndLoggedOnTheWorkerWithTheTimeItRuns() {
        zzau event = new zzau("_err", null, "auto", 5L);
        AppMeasurementService service = service(null);
        // Answers registered after service() still apply, because the service answers from the
        // same Fakes.
        fakes.answer("createEvent", event);
        Bundle params = new Bundle();
        // The event name passed in is ignored; the queued work builds an _err event.
        new AppEventLogger(service).onEvent("app-1", "ignored", params);
        assertEquals(1, worker.size());
        fakes.calls.clear();
        // The time changes after queuing, so 2000 in the createEvent call shows that the time is
        // read when the work runs.
        fakes.answer("currentTimeMillis", 2000L);
        worker.get(0).run();
        assertTrue(fakes.calls.contains("createEvent[app-1, _err, " + params + ", auto, 2000, false, true]"));
        // logEvent, with the built event and the app id, is the last call made.
        assertEquals("logEvent[" + event + ", app-1]", fakes.calls.get(fakes.calls.size() - 1));
    }

    @Test
    public void aComponentInitializesOnce() {
        AppMeasurementService service = service(null);
        // Constructing the component registers it with the service before any initialize.
        DisabledRemoteAccess component = new DisabledRemoteAccess(service);
        assertEquals(Arrays.asList("registerComponent"), filter("Component"));
        try {
            // checkInitialized throws until initialize has run.
            component.checkInitialized();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Not initialized", expected.getMessage());
        }
        component.initialize();
        assertTrue(component.isInitialized());
        assertEquals(Arrays.asList("registerComponent", "markComponentInitialized"), filter("Component"));
        try {
            component.initialize();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Can't initialize twice", expected.getMessage());
        }
    }

    /**
     * Keeps, in order, the shared calls whose text contains part.
     */
    private List<String> filter(String part) {
        List<String> found = new ArrayList<>();
        for (String call : fakes.calls) {
            if (call.contains(part)) {
                found.add(call);
            }
        }
        return found;
    }

    @Test
    public void aFlagAnswersItsDefaultUntilConfiguredAndItsSupplierOffTheMainThread() throws Exception {
        int[] supplied = {0};
        // The supplier counts its runs in supplied; the other arguments are passed as they stand.
        FlagCache<Integer> flag = new FlagCache<>("f", 1, 9, () -> ++supplied[0], null);
        // With no FlagConfig, the flag answers its default of 1.
        assertEquals(Integer.valueOf(1), flag.resolve(null));
        FlagConfig.instance = new FlagConfig();
        // Once a FlagConfig exists, a non-null argument is returned as given.
        assertEquals(Integer.valueOf(7), flag.resolve(7));
        // On the main thread no supplier runs: the last refreshed value, else the default.
        assertEquals(Integer.valueOf(1), flag.resolve(null));
        Object[] result = new Object[1];
        // Off the main thread the supplier runs. Its first run returns 1, which equals the
        // default, so supplied is what shows that it ran.
        Thread thread = new Thread(() -> result[0] = flag.resolve(null));
        thread.start();
        thread.join();
        assertEquals(1, result[0]);
        assertEquals(1, supplied[0]);
        // A supplier that throws leaves the flag at its default of 3.
        FlagCache<Integer> failing = new FlagCache<>("g", 3, null, () -> { throw new IllegalStateException(); }, null);
        thread = new Thread(() -> result[0] = failing.resolve(null));
        thread.start();
        thread.join();
        assertEquals(3, result[0]);
    }

    @Test
    public void theIntFlagSupplierKeepsTheLow32Bits() {
        // 0x100000005 has bit 32 set and 5 in its low bits; only the low 32 bits reach the int,
        // giving 5.
        FlagValues.value = 0x100000005L;
        assertEquals(5, FlagSupplier.INSTANCE.get());
    }

    /**
     * Builds a zzq by writing a SafeParcel with field 2 set to app-1 and reading it back through
     * CREATOR. The data position is reset to 0 first, so reading starts at the header.
     */
    private static zzq appMetadata() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "app-1", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        return zzq.CREATOR.createFromParcel(parcel);
    }

    private ServiceConnector connector(AppMeasurement runtime, List<String> steps) {
        // sendData records whether its data was null, and isConnected becomes true only after the
        // test adds connected to steps.
        return new ServiceConnector(runtime) {
            @Override public void sendData(zzej service, com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable data, zzq appMetadata) { steps.add("sendData " + (data == null)); }
            @Override public void onLaunchSent() { steps.add("launchSent"); }
            @Override public boolean isConnected() { return steps.contains("connected"); }
            @Override public void onServiceConnected(zzej service) { steps.add("onServiceConnected"); }
            @Override public void onServiceDisconnected(ComponentName name) { steps.add("disconnected " + name.getClassName()); }
        };
    }

    @Test
    public void anAppLaunchReachesTheServiceThenResetsStorageSendsDataAndIsMarked() {
        List<String> log = new ArrayList<>();
        List<String> steps = new ArrayList<>();
        ServiceConnector connector = connector(runtimeLoggingTo(log), steps);
        zzq launch = appMetadata();
        // No service is set yet, so the launch is dropped with the discard message.
        new AppLaunchTask(connector, launch).run();
        assertEquals(Arrays.asList("Discarding data. Failed to send app launch"), log);

        Fakes remote = new Fakes();
        // Once a service is set, the launch calls zzj with the metadata, resets storage, sends
        // null data and marks the launch as sent.
        connector.service = remote.of(zzej.class);
        new AppLaunchTask(connector, launch).run();
        assertEquals(Arrays.asList("zzj[" + launch + "]"), remote.calls);
        assertTrue(fakes.calls.contains("reset"));
        assertEquals(Arrays.asList("sendData true", "launchSent"), steps);

        steps.clear();
        fakes.calls.clear();
        // When zzj throws RemoteException nothing after it runs, and the failure becomes the
        // second log entry.
        remote.answer("zzj", new RemoteException("gone"));
        new AppLaunchTask(connector, launch).run();
        assertTrue(steps.isEmpty());
        assertFalse(fakes.calls.contains("reset"));
        assertTrue(log.get(1).startsWith("Failed to send app launch to the service"));
    }

    @Test
    public void aConnectedServiceIsHandedOnOnlyWhenNotYetConnected() {
        List<String> log = new ArrayList<>();
        List<String> steps = new ArrayList<>();
        MeasurementServiceConnection connection = new MeasurementServiceConnection(connector(runtimeLoggingTo(log), steps));
        // connecting is set as if a bind were under way; the task clears it.
        connection.connecting = true;
        new ServiceConnectTask(connection, new Fakes().of(zzej.class)).run();
        assertFalse(connection.connecting);
        assertEquals(Arrays.asList("Connected to service"), log);
        assertEquals(Arrays.asList("onServiceConnected"), steps);
        // Adding connected makes isConnected true, so a second connect task passes nothing on and
        // logs nothing.
        steps.add("connected");
        new ServiceConnectTask(connection, new Fakes().of(zzej.class)).run();
        assertEquals(1, log.size());
        // BindComponentRunnable hands the component name to onServiceDisconnected.
        new BindComponentRunnable(connection, new ComponentName("p", "p.S")).run();
        assertEquals("disconnected p.S", steps.get(steps.size() - 1));
    }

    @Test
    public void theProxyCapturesItsHelperOnceExceptForLoggingAndTimesExposureOnTheElapsedClock() {
        Fakes first = new Fakes();
        Fakes second = new Fakes();
        AppMeasurement[] measurement = new AppMeasurement[1];
        Fakes runtime = new Fakes().answer("getHelper", first.of(MeasurementHelper.class))
                .answer("getClock", new Fakes().answer("elapsedRealtime", 42L).of(Clock.class))
                .answer("getAdExposureTracker", fakes.of(AdExposureTracker.class));
        measurement[0] = runtime.of(AppMeasurement.class);
        AppMeasurementProxy proxy = new AppMeasurementProxy(measurement[0]);
        // The proxy answers 25 and validates the origin through the first helper, which it keeps.
        assertEquals(25, proxy.getMaxUserProperties("app"));
        assertEquals(Arrays.asList("validateOrigin[app]"), first.calls);
        // After getHelper is swapped, logEventInternal goes to the new helper while
        // setDefaultEventParameters still uses the captured one.
        runtime.answer("getHelper", second.of(MeasurementHelper.class));
        proxy.logEventInternal("app", "e", null);
        proxy.setDefaultEventParameters(null);
        assertEquals(Arrays.asList("logEventInternal[app, e, null]"), second.calls);
        assertEquals("setDefaultEventParameters[null]", first.calls.get(1));
        proxy.beginAdUnitExposure("unit");
        proxy.endAdUnitExposure("unit");
        // Both exposure calls carry 42, the clock's elapsedRealtime.
        assertEquals(Arrays.asList("beginAdUnitExposure[unit, 42]", "endAdUnitExposure[unit, 42]"), fakes.calls);
    }

    @Test
    public void aDeferredEventIsStoredTheWayItsFlagSays() {
        zzau prepared = new zzau("e", null, "app", 1L);
        List<String> stored = new ArrayList<>();
        boolean[] enabled = {true};
        // The config answers true only for FlagRegistry.booleanFlag, and only while enabled[0] is
        // true.
        MeasurementConfig config = (appId, flag) -> flag == FlagRegistry.booleanFlag && enabled[0];
        AppMeasurementService service = new Fakes().answer("getConfig", config).of(AppMeasurementService.class);
        TaskRunner runner = new TaskRunner(service) {
            @Override public zzau prepareEvent(zzau event, zzq appMetadata) { return prepared; }
            @Override public void logEvent(zzau event, zzq appMetadata) { stored.add("new " + (event == prepared)); }
            @Override public void logEventLegacy(zzau event, zzq appMetadata) { stored.add("legacy " + (event == prepared)); }
        };
        // With the flag on, the prepared event goes to logEvent; with it off, to logEventLegacy.
        // Both times the prepared event is passed, not the raw one.
        new DeferredStoreTask(runner, new zzau("raw", null, "app", 0L), null).run();
        enabled[0] = false;
        new DeferredStoreTask(runner, new zzau("raw", null, "app", 0L), null).run();
        assertEquals(Arrays.asList("new true", "legacy true"), stored);
        // FlagLoader.loaded is true once the tasks have run.
        assertTrue(FlagLoader.loaded);
    }

    @Test
    public void theSessionTimeoutRunsOnTheWorkerWithBothTimes() {
        long[] times = new long[2];
        AppMeasurementService service = service(null);
        SessionTracker tracker = new SessionTracker(new DisabledRemoteAccess(service)) {
            @Override public void onBackground(long startTime, long endTime) { times[0] = startTime; times[1] = endTime; }
        };
        // PostRunnable only queues onBackground on the worker, so the times stay unset until the
        // queued work runs.
        new PostRunnable(tracker, 10L, 20L).run();
        assertEquals(0L, times[1]);
        worker.get(0).run();
        // Both times arrive in order: start 10 and end 20.
        assertEquals(10L, times[0]);
        assertEquals(20L, times[1]);
    }
}
