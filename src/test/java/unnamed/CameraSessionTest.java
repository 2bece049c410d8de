/*
 * Checks that CameraSession runs start, configure and stop in order on a single-thread
 * CameraExecutor, and that a stop queued after a reconfiguration makes it never take effect.
 * ShadowCamera is given one back and one front camera, and the session writes the lens it shows
 * into the first child TextView of the CameraView. lensShown reads that text only after draining
 * both the executor and the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.hardware.Camera;
import android.widget.TextView;

import io.fotoapparat.concurrent.CameraExecutor;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.log.LoggersKt;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.view.CameraView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

/** CameraSession runs start, stop and reconfiguration in order on its camera executor. */
@RunWith(RobolectricTestRunner.class)
public class CameraSessionTest {
    /**
     * One thread, so operations run strictly in the order they were queued.
     */
    private final ExecutorService thread = Executors.newSingleThreadExecutor();
    private final CameraExecutor executor = new CameraExecutor(thread);
    private CameraView view;
    private CameraSession session;

    @Before
    public void openSessionOnTheBackLens() {
        // Camera info is static in ShadowCamera, so it is cleared first and each facing is then
        // registered under its own facing value as camera id.
        ShadowCamera.clearCameraInfo();
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        view = new CameraView(RuntimeEnvironment.getApplication());
        session = new CameraSession(RuntimeEnvironment.getApplication(), view, null, LensPositionSelectorsKt.back(),
                ScaleType.CenterCrop, CameraConfiguration.standard(), NoOpErrorCallback.INSTANCE, executor, LoggersKt.none());
    }

    @After
    public void endThread() {
        // shutdownNow interrupts a task that may still be blocked on the latch when a test fails
        // early.
        thread.shutdownNow();
    }

    @Test
    public void stopDropsAReconfigurationStillQueued() throws Exception {
        // The latch keeps the only executor thread busy, so start, configure and stop all queue up
        // behind it.
        CountDownLatch busy = new CountDownLatch(1);
        executor.execute(new CameraExecutor.Operation<>(false, () -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return Unit.INSTANCE;
        }));
        session.start();
        session.configure(LensPositionSelectorsKt.front(), CameraConfiguration.standard());
        // stop is queued after configure, while the blocking task still holds the thread.
        session.stop();
        busy.countDown();
        // An empty text means nothing was shown after the queued start, configure and stop ran, so
        // the front-lens reconfiguration did not survive the stop.
        assertEquals("", lensShown());

        // Starting again uses the back selector given to the constructor, not the front one from
        // the dropped configure.
        session.start();
        assertEquals("LensPosition.Back", lensShown());
    }

    private String lensShown() throws Exception {
        // The executor is single-threaded, so waiting on an empty operation means every earlier
        // operation has finished; the looper is then drained so that view updates posted to the
        // main thread are applied.
        executor.execute(new CameraExecutor.Operation<>(false, () -> Unit.INSTANCE)).get();
        ShadowLooper.idleMainLooper();
        return ((TextView) view.getChildAt(0)).getText().toString();
    }
}
