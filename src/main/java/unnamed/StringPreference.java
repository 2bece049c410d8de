/*
 * Reads and writes one string under a fixed key, opening the preferences lazily on the first get
 * or set. The owner and property arguments are ignored, so one instance can serve any property.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

/**
 * A property delegate for a string setting stored under key, with defaultValue while none is
 * stored.
 */
public final class StringPreference {
    private final Lazy<SharedPreferences> prefs;
    private final String key;
    private final String defaultValue;

    public StringPreference(Lazy<SharedPreferences> prefs, String key, String defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final String getValue(Object thisRef, KProperty<?> property) {
        // A stored value wins over defaultValue, even when it is empty.
        return this.prefs.getValue().getString(this.key, this.defaultValue);
    }

    public final void setValue(Object thisRef, KProperty<?> property, String value) {
        // apply returns at once and saves in the background.
        this.prefs.getValue().edit().putString(this.key, value).apply();
    }
}
