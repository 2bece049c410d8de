/*
 * Checks the app's copies of the Play services classes by driving them directly. CertDataStub is
 * called through raw Parcels, and the continuation listener runs through TaskRunnable.
 * MessengerIpcClient is wired to an executor from Fakes that records scheduling and to Messengers
 * on the main looper; the tests set its state and messenger fields by hand, then run the queue
 * runner, timeout and connect tasks themselves. WakeLockTracker is steered by its static enabled
 * flag and watched through started services. The main looper is idled wherever results are posted
 * there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.stats.LoggingConstants;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/** X1, Play services (basement, tasks, cloud messaging): the rules of the app's copies. */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesCopiesTest {
    /**
     * The interface token written at the head of each request parcel.
     */
    private static final String CERT_DATA = "com.google.android.gms.common.internal.ICertData";

    /**
     * The stub answers 7 and wraps the given object, so each reply can be compared with a known
     * value.
     */
    private static CertDataStub certData(Object wrapped) {
        return new CertDataStub() {
            @Override public int zzc() { return 7; }
            @Override public IObjectWrapper zzd() { return ObjectWrapper.wrap(wrapped); }
        };
    }

    @Test
    public void theCertDataStubAnswersItsTwoTransactionsAndIsItsOwnLocalInterface() throws Exception {
        CertDataStub stub = certData("cert");
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(CERT_DATA);
        // The data parcel is rewound to 0 before each transaction, so onTransact reads the token
        // from the start; the same parcel is reused for codes 1, 2 and 3.
        data.setDataPosition(0);
        // Code 1 replies with no exception and then a strong binder wrapping "cert"; code 2
        // replies with the int 7.
        assertTrue(stub.onTransact(1, data, reply, 0));
        reply.setDataPosition(0);
        reply.readException();
        assertEquals("cert", ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(reply.readStrongBinder())));

        data.setDataPosition(0);
        reply.setDataPosition(0);
        assertTrue(stub.onTransact(2, data, reply, 0));
        reply.setDataPosition(0);
        reply.readException();
        assertEquals(7, reply.readInt());

        data.setDataPosition(0);
        // An unknown code returns false.
        assertFalse(stub.onTransact(3, data, reply, 0));
        // asInterface returns the stub itself for a local instance and null for null.
        assertSame(stub, CertDataStub.asInterface(stub));
        assertNull(CertDataStub.asInterface(null));
    }

    private static Task<Object> runContinuation(Task<Object> task, com.google.android.gms.tasks.Continuation<Object, Object> continuation) {
        ContinueWithCompletionListener listener = new ContinueWithCompletionListener(continuation);
        // The listener runs on the caller's thread; idling afterwards flushes anything it posted
        // to the main looper before its task is read.
        new TaskRunnable(listener, task).run();
        ShadowLooper.idleMainLooper();
        return listener.getTask();
    }

    @Test
    public void aContinuationRunsOnlyForUncanceledTasksAndUnwrapsRuntimeExecutionExceptions() {
        boolean[] ran = {false};
        // A canceled input cancels the listener's task without running the continuation.
        assertTrue(runContinuation(Tasks.forCanceled(), t -> ran[0] = true).isCanceled());
        assertFalse(ran[0]);
        assertEquals("done", runContinuation(Tasks.forResult("in"), t -> "done").getResult());
        assertNull(runContinuation(Tasks.forResult("in"), t -> null).getResult());
        IOException cause = new IOException("io");
        // A RuntimeExecutionException wrapping an Exception is unwrapped to its cause. One
        // wrapping an Error is kept as is, and any other exception passes through unchanged.
        assertSame(cause, runContinuation(Tasks.forResult("in"), t -> { throw new RuntimeExecutionException(cause); }).getException());
        Error error = new Error("e");
        RuntimeExecutionException wrapper = new RuntimeExecutionException(error);
        assertSame(wrapper, runContinuation(Tasks.forResult("in"), t -> { throw wrapper; }).getException());
        IllegalStateException plain = new IllegalStateException();
        assertSame(plain, runContinuation(Tasks.forResult("in"), t -> { throw plain; }).getException());
    }

    /** A connection whose scheduler records instead of running, and whose executor runs at once. */
    private static final class Connection {
        final Fakes scheduler = new Fakes();
        final List<Message> received = new ArrayList<>();
        final Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message message) {
                // The message is copied because the looper recycles the original once
                // handleMessage returns.
                received.add(Message.obtain(message));
            }
        });
        final Messenger reply = new Messenger(new Handler(Looper.getMainLooper()));
        final MessengerIpcClient client;

        Connection() {
            ScheduledExecutorService executor = scheduler.of(ScheduledExecutorService.class);
            // The client is built around the recording executor; the reply messenger becomes
            // replyTo on every message it sends.
            client = new MessengerIpcClient(new ExecutorHolder(RuntimeEnvironment.getApplication(), executor), reply);
        }
    }

    @Test
    public void theQueueRunnerSendsEachRequestWithATimeoutAndClosesWhenNothingIsLeft() throws Exception {
        Connection connection = new Connection();
        MessengerIpcClient client = connection.client;
        Bundle payload = new Bundle();
        payload.putString("k", "v");
        BundleResultRequest request = new BundleResultRequest(5, 9, payload);
        client.queue.add(request);
        // With no messenger set yet, the runner sends nothing and the request stays queued.
        new MessengerQueueRunner(client).run();
        assertEquals(1, client.queue.size());

        // Setting state 2 and a messenger over the service binder lets the next run send the
        // queued request.
        client.state = 2;
        client.messenger = new BinderMessenger(connection.service.getBinder());
        new MessengerQueueRunner(client).run();
        ShadowLooper.idleMainLooper();
        assertEquals(1, connection.received.size());
        Message sent = connection.received.get(0);
        // The message has what 1, arg1 set to the request's first constructor value, 5, and the
        // client's reply messenger. Its data holds oneWay false, the package name and the payload
        // under "data".
        assertEquals(1, sent.what);
        assertEquals(5, sent.arg1);
        assertEquals(connection.reply, sent.replyTo);
        assertFalse(sent.getData().getBoolean("oneWay", true));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.getData().getString("pkg"));
        assertEquals("v", sent.getData().getBundle("data").getString("k"));
        // The request is moved to pending under 5, and a NotifyRunnable is recorded as scheduled
        // for 30 seconds instead of being run.
        assertSame(request, client.pending.get(5));
        assertEquals(2, client.state);
        assertTrue(connection.scheduler.calls.get(0).matches("schedule\\[.*NotifyRunnable.*, 30, SECONDS\\]"));

        // Running the timeout by hand removes the request from pending and moves the state to 3.
        // The request's task fails with the timeout message once the main looper is idled.
        new NotifyRunnable(client, request).run();
        assertEquals(0, client.pending.size());
        assertEquals(3, client.state);
        ShadowLooper.idleMainLooper();
        assertEquals("Error 3: Timed out waiting for response", request.completionSource.getTask().getException().getMessage());
    }

    @Test
    public void aBundleReplyAnswersItsDataOrAnEmptyBundle() {
        // A reply carrying a "data" bundle completes with that same bundle; without one, with
        // Bundle.EMPTY.
        BundleResultRequest request = new BundleResultRequest(1, 1, Bundle.EMPTY);
        Bundle reply = new Bundle();
        Bundle data = new Bundle();
        reply.putBundle("data", data);
        request.handleResponse(reply);
        assertSame(data, request.completionSource.getTask().getResult());
        BundleResultRequest empty = new BundleResultRequest(2, 1, Bundle.EMPTY);
        empty.handleResponse(new Bundle());
        assertSame(Bundle.EMPTY, empty.completionSource.getTask().getResult());
        assertFalse(empty.isOneWay());
    }

    @Test
    public void aBoundMessengerStartsTheQueueAndAnyOtherBinderFailsTheConnection() {
        Connection connection = new Connection();
        MessengerIpcClient client = connection.client;
        client.state = 1;
        // From state 1, a Messenger's binder moves the state to 2 and hands the queue runner to
        // the executor, whose first recorded call is execute.
        new BinderConnectTask(client, connection.service.getBinder()).run();
        assertEquals(2, client.state);
        assertTrue(connection.scheduler.calls.get(0).startsWith("execute["));

        Connection other = new Connection();
        BundleResultRequest queued = new BundleResultRequest(3, 1, Bundle.EMPTY);
        other.client.queue.add(queued);
        other.client.state = 1;
        // A plain Binder moves the state to 4, empties the queue and fails each queued request
        // with a message starting "Error 0: ".
        new BinderConnectTask(other.client, new Binder()).run();
        assertEquals(4, other.client.state);
        assertTrue(other.client.queue.isEmpty());
        ShadowLooper.idleMainLooper();
        assertTrue(queued.completionSource.getTask().getException().getMessage().startsWith("Error 0: "));

        Connection none = new Connection();
        none.client.state = 1;
        // A null binder also moves the state to 4.
        new BinderConnectTask(none.client, null).run();
        assertEquals(4, none.client.state);
    }

    @Test
    public void theWakeLockTrackerSendsOnlyTheTrackedEventTypesWhenEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        WakeLockTracker tracker = WakeLockTracker.getInstance();
        // enabled is static and shared; null logs nothing, and it is set back to null at the end
        // so later tests start the same way.
        WakeLockTracker.enabled = null;
        tracker.log(app, "key", 7, "lock", null, null, 1, null);
        assertNull(Shadows.shadowOf(app).getNextStartedService());
        WakeLockTracker.enabled = true;
        // Even when enabled, type 9 and an empty key each start no service.
        tracker.log(app, "key", 9, "lock", null, null, 1, null);
        tracker.log(app, "", 7, "lock", null, null, 1, null);
        assertNull(Shadows.shadowOf(app).getNextStartedService());
        // Type 8 starts the service at LoggingConstants.zza, carrying a WakeLockEvent whose zza()
        // is 8.
        tracker.logWithTimestamp(app, "key", 8, "lock", "intent", "pkg", 1, Arrays.asList("a"), 50L);
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(LoggingConstants.zza, started.getComponent());
        WakeLockEvent event = started.getParcelableExtra("com.google.android.gms.common.stats.EXTRA_LOG_EVENT");
        assertEquals(8, event.zza());
        WakeLockTracker.enabled = null;
    }
}
