/*
 * Tests the app's camera pieces built on Fotoapparat types: ScreenRotationMonitor reports an
 * orientation state only when it changes, maxByScore picks the largest area and the earliest of
 * equal areas, and CameraPreviewManager adds a preview buffer, hands each frame with its size and
 * rotation to its listeners and then gives the buffer back to the camera. The camera and its
 * preview callbacks come from Robolectric's ShadowCamera.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;

import io.fotoapparat.hardware.Device;
import io.fotoapparat.hardware.orientation.Orientation;
import io.fotoapparat.hardware.orientation.RotationListener;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.view.CameraView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/** The app's copies of Fotoapparat pieces that the camera session code carries. */
@RunWith(RobolectricTestRunner.class)
public class FotoapparatCopiesTest {

    @Test
    public void rotationMonitorReportsOnlyChangedStates() {
        Application app = RuntimeEnvironment.getApplication();
        CameraSessionBuilder builder = CameraSession.Companion.builder(app);
        builder.setView(new CameraView(app));
        // The device comes from a session built with a view, which the builder is given before
        // build.
        Device device = builder.build().cameraDevice;
        RotationListener rotation = new RotationListener(app);
        ScreenRotationMonitor monitor = new ScreenRotationMonitor(rotation, device);
        List<OrientationState> seen = new ArrayList<>();
        monitor.startListening(state -> {
            seen.add(state);
            return Unit.INSTANCE;
        });
        // Four readings produce only two reported states, so a reading that leaves the state
        // unchanged is not passed on.
        rotation.onOrientationChanged(20);
        rotation.onOrientationChanged(80);
        rotation.onOrientationChanged(100);
        rotation.onOrientationChanged(350);
        assertEquals(Arrays.asList(
                new OrientationState(Orientation.Horizontal.Landscape.INSTANCE, Orientation.Vertical.Portrait.INSTANCE),
                new OrientationState(Orientation.Vertical.Portrait.INSTANCE, Orientation.Vertical.Portrait.INSTANCE)), seen);
    }

    @Test
    public void largestAreaWinsAndTheEarliestOfEqualAreas() {
        Resolution wide = new Resolution(5, 1);
        Resolution tall = new Resolution(1, 5);
        // wide (5x1) and tall (1x5) both have area 5 and beat 2x2 (area 4); wide comes first, so
        // it wins the tie.
        assertSame(wide, BestCandidateKt.maxByScore().invoke(Arrays.asList(new Resolution(2, 2), wide, tall)));
        // An empty list gives null instead of throwing.
        assertNull(BestCandidateKt.maxByScore().invoke(Collections.emptyList()));
    }

    @Test
    public void previewFramesGoToListenersThenTheirBufferBackToTheCamera() throws Exception {
        Camera camera = Camera.open();
        ShadowCamera shadow = shadowOf(camera);
        CameraPreviewManager preview = new CameraPreviewManager(camera);
        // Before any listener is set the preview size is unknown, so asking for it throws.
        assertThrows(IllegalStateException.class, preview::getPreviewSize);
        List<Frame> frames = new ArrayList<>();
        preview.setFrameListener(frame -> {
            frames.add(frame);
            return Unit.INSTANCE;
        });
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Setting the first listener added one callback buffer to the camera.
        byte[] buffer = shadow.getAddedCallbackBuffers().get(0);
        // The buffer holds one byte per pixel plus half as much again for colour; a 640x480
        // preview would need 640 * 480 * 3 / 2 = 460800 bytes.
        assertEquals(size.width * size.height * 3 / 2, buffer.length);

        preview.setOrientation(Orientation.Horizontal.Landscape.INSTANCE);
        shadow.invokePreviewCallback(buffer);
        // Waiting on an empty task on the same executor ensures the frame handed over has reached
        // the listeners.
        ThreadUtils.getExecutor().submit(() -> { }).get();
        assertEquals(1, frames.size());
        assertEquals(new Resolution(size.width, size.height), frames.get(0).getSize());
        // With the orientation set to landscape, the frame's rotation is 90.
        assertEquals(90, frames.get(0).getRotation());
        // The same buffer appears twice: added once when the listener was set and again after the
        // frame was handled.
        assertArrayEquals(new byte[][]{buffer, buffer}, shadow.getAddedCallbackBuffers().toArray(new byte[0][]));

        preview.setFrameListener(null);
        // Setting a null listener empties the listener list.
        assertTrue(preview.frameListeners.isEmpty());
    }
}
