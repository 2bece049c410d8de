/*
 * Holds one static locale and has wrap() return a context whose configuration is a copy of the
 * base's with that locale, leaving the base context unchanged. A new locale reaches only contexts
 * wrapped after it is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's language: set by the Dart call setLanguage, applied to every activity context.
 */
public final class LocaleManager {
    /**
     * Starts as the device default and is read at every wrap() call.
     */
    public static Locale locale = Locale.getDefault();

    public static Context wrap(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }
}
