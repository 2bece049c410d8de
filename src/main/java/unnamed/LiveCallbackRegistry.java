package unnamed;

import android.content.Intent;

/**
 * Holds the LiveCallback whose picker is open and hands it the activity result that answers it.
 */
public final class LiveCallbackRegistry {
    private static LiveCallback pending;

    public static void register(LiveCallback callback) {
        pending = callback;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LiveCallback callback = pending;
        if (callback != null && callback.getRequestCode() == requestCode) {
            pending = null;
            callback.onActivityResult(resultCode, data);
        }
    }
}
