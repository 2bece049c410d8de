/*
 * Backs an int property with SharedPreferences under one fixed key, opening the preferences lazily
 * on first use.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

/**
 * A property delegate for an int setting stored under key, with defaultValue while none is stored.
 */
public final class IntPreference {
    private final Lazy<SharedPreferences> prefs;
    private final String key;
    private final int defaultValue;

    public IntPreference(Lazy<SharedPreferences> prefs, String key, int defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final int getValue(Object thisRef, KProperty<?> property) {
        // Reads storage on every get; nothing is cached here.
        return this.prefs.getValue().getInt(this.key, this.defaultValue);
    }

    /**
     * thisRef and property are ignored, so the key alone decides where the value lives.
     */
    public final void setValue(Object thisRef, KProperty<?> property, int value) {
        // apply writes to disk in the background, but later reads see the new value at once.
        this.prefs.getValue().edit().putInt(this.key, value).apply();
    }
}
