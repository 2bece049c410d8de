/*
 * Works as a Kotlin property delegate: getValue and setValue ignore the owner and the property and
 * go straight to one key of the lazily opened preferences.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

/**
 * A string property kept in shared preferences under one key.
 */
public final class SharedPreferenceDelegate {
    public final Lazy<SharedPreferences> preferences;
    public final String key;
    public final String defaultValue;

    public SharedPreferenceDelegate(Lazy<SharedPreferences> preferences, String key, String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final String getValue(Object thisRef, KProperty<?> property) {
        // Returns defaultValue while the key holds nothing; the preferences are opened on first
        // access, not at construction.
        return preferences.getValue().getString(key, defaultValue);
    }

    public final void setValue(Object thisRef, KProperty<?> property, String value) {
        // apply writes to memory at once and to disk in the background, so a read right after this
        // sees the new value.
        preferences.getValue().edit().putString(key, value).apply();
    }
}
