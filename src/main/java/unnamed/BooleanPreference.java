/*
 * Reads and writes one boolean in SharedPreferences each time the delegated property is used; the
 * preferences object is obtained on first access through the Lazy and reused after that.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

/**
 * A property delegate for a boolean setting stored under key, with defaultValue while none is
 * stored.
 */
public final class BooleanPreference {
    private final Lazy<SharedPreferences> prefs;
    private final String key;
    private final boolean defaultValue;

    public BooleanPreference(Lazy<SharedPreferences> prefs, String key, boolean defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean getValue(Object thisRef, KProperty<?> property) {
        // Nothing is cached here, so a value written elsewhere under the same key shows on the
        // next read.
        return this.prefs.getValue().getBoolean(this.key, this.defaultValue);
    }

    public final void setValue(Object thisRef, KProperty<?> property, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a getValue right
        // after already sees the new value.
        this.prefs.getValue().edit().putBoolean(this.key, value).apply();
    }
}
