/*
 * Keeps one pending GalleryPickCallback in a static field and routes the matching activity result
 * to it.
 */
package unnamed;

import android.content.Intent;

/**
 * Holds the GalleryPickCallback whose picker is open and hands it the activity result that answers it.
 */
public final class GalleryPickRegistry {
    private static GalleryPickCallback pending;

    public static void register(GalleryPickCallback callback) {
        // Only one callback is held at a time; registering again replaces the previous one.
        pending = callback;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        GalleryPickCallback callback = pending;
        if (callback != null && callback.getRequestCode() == requestCode) {
            // Cleared before the callback runs, so the callback answers at most once and a
            // callback registered during it stays pending. Results with another request code leave
            // the pending callback untouched.
            pending = null;
            callback.onActivityResult(resultCode, data);
        }
    }
}
