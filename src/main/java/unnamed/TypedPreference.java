/*
 * Reads and writes one SharedPreferences string through Gson on every access, with no in-memory
 * cache, so each get parses the stored JSON again.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

/**
 * A property delegate for a setting of any class, stored under key as its JSON. defaultValue
 * stands in while nothing (or a JSON null) is stored.
 */
public final class TypedPreference<T> {
    private static final Gson GSON = new Gson();
    private final Class<T> type;
    /**
     * Resolved on the first get or set, not when the delegate is built.
     */
    private final Lazy<SharedPreferences> prefs;
    private final String key;
    private final T defaultValue;

    public TypedPreference(Class<T> type, Lazy<SharedPreferences> prefs, String key, T defaultValue) {
        this.type = type;
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final T getValue(Object thisRef, KProperty<?> property) {
        String json = this.prefs.getValue().getString(this.key, null);
        T value = json == null ? null : GSON.fromJson(json, this.type);
        return value == null ? this.defaultValue : value;
    }

    public final void setValue(Object thisRef, KProperty<?> property, T value) {
        // Gson writes null as the text null, which getValue reads back as null and so returns
        // defaultValue. apply() writes to disk in the background.
        this.prefs.getValue().edit().putString(this.key, GSON.toJson(value)).apply();
    }
}
