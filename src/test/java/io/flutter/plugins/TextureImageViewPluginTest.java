/*
 * Tests the image texture plug-in over its MethodChannel. Each test starts the host activity and
 * opens a DartSide, writes a 40x20 red PNG into the cache directory when an image is needed, and
 * checks the plug-in's static textureRenderers map for the id that create answers. create takes
 * url, width, height and centerCrop. A load failure or a missing centerCrop answers error code
 * "-1", no url answers null, and other methods are not implemented.
 */
package io.flutter.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.TextureImageViewPlugin;

/** P1: the Dart side creates and disposes image textures on "org.lorbelix.image/texture_image_view". */
@RunWith(RobolectricTestRunner.class)
// Surfaces over SurfaceTextures can be drawn on only with the legacy graphics shadows.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class TextureImageViewPluginTest {
    private PluginHostActivity activity;
    private DartSide dart;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PluginHostActivity.class).setup().get();
        dart = new DartSide(activity.engine(), "org.lorbelix.image/texture_image_view");
    }

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, so tearing it down keeps one test's loads and
        // caches from reaching the next.
        Glide.tearDown();
    }

    private String imageFile() throws Exception {
        return unnamed.BridgeFixture.png(new File(activity.getCacheDir(), "red.png"), 40, 20, Color.RED).getAbsolutePath();
    }

    private static Map<String, Object> create(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        // Sizes go as doubles, and the 40x20 image is twice this 20x10 target in each direction,
        // so centerCrop has scaling to do.
        params.put("width", 20.0);
        params.put("height", 10.0);
        params.put("centerCrop", true);
        return params;
    }

    @Test
    public void createsAnImageTextureAndDisposesIt() throws Exception {
        DartSide.Reply created = dart.call("create", create(imageFile()));
        assertNull(created.errorCode);
        // Read through Number, so the lookup works whether the id came back as an Integer or a
        // Long.
        long textureId = ((Number) created.value).longValue();
        assertTrue(TextureImageViewPlugin.textureRenderers.containsKey(textureId));

        Map<String, Object> dispose = new HashMap<>();
        dispose.put("textureId", textureId);
        DartSide.Reply disposed = dart.call("dispose", dispose);
        assertTrue(disposed.answered);
        // Dispose removes the id from the shared map.
        assertTrue(!TextureImageViewPlugin.textureRenderers.containsKey(textureId));
        // A dispose without a textureId is still answered, so Dart is not left waiting on a
        // missing id.
        assertTrue(dart.call("dispose", new HashMap<String, Object>()).answered);
    }

    @Test
    public void anImageThatCannotBeLoadedAnswersError() {
        // The path names a file that was never written, so the load fails.
        DartSide.Reply created = dart.call("create", create(new File(activity.getCacheDir(), "missing.png").getAbsolutePath()));
        assertEquals("-1", created.errorCode);
    }

    @Test
    public void noUrlAnswersNullAndAnUnknownMethodIsNotImplemented() {
        DartSide.Reply created = dart.call("create", new HashMap<String, Object>());
        // Both fields are null because the plug-in answered success(null) rather than an error.
        assertNull(created.value);
        assertNull(created.errorCode);
        // resize is not a method the plug-in handles.
        assertTrue(dart.call("resize", new HashMap<String, Object>()).notImplemented);
    }

    @Test
    public void aMissingCenterCropAnswersError() throws Exception {
        Map<String, Object> params = create(imageFile());
        // The image exists here, so the "-1" comes from the missing centerCrop alone.
        params.remove("centerCrop");
        assertEquals("-1", dart.call("create", params).errorCode);
    }
}
