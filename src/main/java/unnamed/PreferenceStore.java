/*
 * A single shared instance opens the app-private engine preferences file by name for any caller's
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file of the engine settings (dimension preset, mirror levels, frame rate).
 */
public final class PreferenceStore {
    public static final PreferenceStore INSTANCE = new PreferenceStore();

    public final SharedPreferences getPreferences(Context context) {
        // Within one process, every call with this name returns the same SharedPreferences object.
        return context.getSharedPreferences("gtv_engine_prefs", Context.MODE_PRIVATE);
    }
}
