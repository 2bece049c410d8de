/*
 * Checks that loadAvatarCover draws a loaded avatar onto a 1125x615 background, writes the result
 * as a JPEG at a fixed path under the files directory and emits that file's Uri, and that an
 * avatar which cannot be loaded ends in an error. Each test writes a solid red PNG with
 * BridgeFixture.png or points at a file that does not exist, subscribes through await, then
 * decodes the saved JPEG and samples single pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * C1's default cover: the host's avatar, cut round at 168 px, is drawn onto one of the bundled
 * backgrounds (1125x615) and saved as the cover JPEG, whose Uri comes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarCoverTest {
    private Application app;

    @Before
    public void helper() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theAvatarIsComposedOntoABackgroundAndSavedAsTheCover() throws Exception {
        // A 400x400 square of pure red, so any pixel taken from the avatar should read strongly
        // red after the round cut and the JPEG loss.
        File avatarFile = BridgeFixture.png(new File(app.getCacheDir(), "avatar.png"), 400, 400, Color.RED);

        TestObserver<Object> cover = await(CoverImageHelper.instance.loadAvatarCover(app, Uri.fromFile(avatarFile).toString()));
        cover.assertNoErrors();
        // The test builds the same path by hand and requires the emitted Uri to equal it exactly.
        File coverFile = new File(new File(app.getFilesDir(), "GTV"), "create_live_default_cover.jpg");
        cover.assertValue(Uri.fromFile(coverFile));

        byte[] jpeg = Files.readAllBytes(coverFile.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(1125, saved.getWidth());
        assertEquals(615, saved.getHeight());
        // The avatar's middle lands 84 px right and below its corner at (42.4 %, 29.756 %).
        int middle = saved.getPixel(477 + 84, 183 + 84);
        // 477 is 42.4 % of 1125 and 183 is 29.756 % of 615; adding 84, half of the 168 px cut,
        // puts the sample at (561, 267). The loose limits (red above 200, green and blue below 60)
        // allow for JPEG drift, and the pixel's hex is the failure message.
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 200 && Color.green(middle) < 60 && Color.blue(middle) < 60);
        // Outside the round cut the background shows.
        int corner = saved.getPixel(477 + 2, 183 + 2);
        // The point 2 px inside the corner of the cut's bounding square lies outside its circle,
        // so it passes whenever the pixel is not strongly red.
        assertTrue(Integer.toHexString(corner), Color.red(corner) < 200 || Color.green(corner) > 60);
    }

    @Test
    public void anAvatarThatCannotBeLoadedGivesAnError() {
        File missing = new File(app.getCacheDir(), "none.png");
        // Nothing writes this file, so the avatar load is expected to fail.
        TestObserver<Object> cover = await(CoverImageHelper.instance.loadAvatarCover(app, Uri.fromFile(missing).toString()));
        cover.assertNoValues();
        // Only the message is compared, so the exception type may change without breaking this
        // test.
        cover.assertError(error -> "Load avatar failed".equals(error.getMessage()));
    }

    /** Glide loads on its own threads and answers on the main looper. */
    @SuppressWarnings("unchecked")
    private static TestObserver<Object> await(Observable<?> source) {
        // test() subscribes at once, so the load starts before the polling loop begins.
        TestObserver<Object> observer = ((Observable<Object>) source).test();
        long deadline = System.currentTimeMillis() + 20_000;
        // The loop stops at the first value or the first error, or after 20 s; on a timeout the
        // caller's assertions report what was missing.
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting instead of swallowing the
                // interrupt.
                Thread.currentThread().interrupt();
                break;
            }
        }
        // One more drain delivers anything posted just after the first value, such as the
        // completion.
        ShadowLooper.idleMainLooper();
        return observer;
    }
}
