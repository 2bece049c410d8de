/*
 * Checks that Glide, built fresh from the test application through Glide.get, picks up the app
 * module's settings: log level ERROR and a disk cache of 1,073,741,824 bytes in the internal cache
 * folder under image_manager_disk_cache. Glide keeps these settings in non-public members, so
 * member reads them by reflection, one object at a time.
 */
package org.galrino.flutter_gtv_image.image;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** P5: Glide, started as the app starts it, takes its disk cache and log level from the app's module. */
@RunWith(RobolectricTestRunner.class)
public class GtvAppGlideModuleTest {

    // Also before: a room screen's test may have started Glide with its own application.
    @Before
    @After
    public void tearDown() {
        // Glide keeps one instance per process, so clearing it before and after each test makes
        // Glide.get build anew from this test's application.
        Glide.tearDown();
    }

    // Glide keeps what the module set in non-public members.
    private static Object member(Object owner, String name) throws Exception {
        // Looks for a field of that name from the runtime class up through every superclass. Only
        // when no class declares one does it call a no-argument method, and that method must be
        // declared on the runtime class itself.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // try the superclass
            }
        }
        Method method = owner.getClass().getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(owner);
    }

    @Test
    public void glideLogsOnlyErrorsAndCachesUpToOneGigabyteInTheInternalCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Glide.tearDown();
        GlideContext glideContext = (GlideContext) member(Glide.get(context), "getGlideContext");
        assertEquals(Log.ERROR, glideContext.getLogLevel());

        Object diskCache = member(member(glideContext.getEngine(), "diskCacheProvider"), "getDiskCache");
        // The long literal boxes to Long, which equals the member's boxed value only when that
        // member is a long too.
        assertEquals(1024L * 1024 * 1024, member(diskCache, "maxSize"));
        assertEquals(new File(context.getCacheDir(), "image_manager_disk_cache"), member(diskCache, "directory"));
    }
}
