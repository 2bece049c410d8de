/*
 * A lazily created singleton stores one string setting under the key live_emoji_config in a
 * private preferences file and pushes a freshly parsed EmojiConfig to configObservable each time
 * that key changes. Reads and writes go through SharedPreferenceDelegate, which is handed
 * prefsLazy, so the file is opened and prefsListener registered only on the first access.
 * Companion.getInstance builds the one manager from GApplication using double-checked locking on
 * the volatile instance field.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.lorbelix.GApplication;

/**
 * Keeps the live emoji configuration in shared preferences and publishes it whenever it changes.
 */
public final class EmojiConfigManager {
    /**
     * Volatile so that a thread seeing a non-null value on the unlocked first check also sees the
     * fully constructed manager.
     */
    public static volatile EmojiConfigManager instance;
    /**
     * Property metadata handed to the delegate on each get and set; slot 0 describes
     * liveEmojiConfig.
     */
    public static final KProperty[] delegatedProperties;
    public static final Companion Companion;
    public final LiveValue<EmojiConfig> configObservable;
    public final Lazy<SharedPreferences> prefsLazy;
    /**
     * Kept in a field so the manager holds a strong reference to the listener for as long as the
     * manager lives.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    public final SharedPreferenceDelegate liveEmojiConfigDelegate;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(EmojiConfigManager.class, "liveEmojiConfig", "getLiveEmojiConfig()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(property);
        properties[0] = property;
        delegatedProperties = properties;
        Companion = new Companion(null);
    }

    public EmojiConfigManager(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        configObservable = new LiveValue<>();

        // Opens the preferences on first use and starts listening for changes.
        final class PrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
            public PrefsProvider() {
                super(0);
            }

            @Override
            public final SharedPreferences invoke() {
                // Uses the application context so the long-lived singleton never holds on to an
                // activity.
                SharedPreferences sharedPreferences = context.getApplicationContext()
                        .getSharedPreferences("gtv_emoji_prefs", Context.MODE_PRIVATE);
                sharedPreferences.registerOnSharedPreferenceChangeListener(EmojiConfigManager.this.prefsListener);
                return sharedPreferences;
            }
        }
        // The provider reads prefsListener only when first invoked, after the constructor has
        // assigned it below, so nothing may touch prefsLazy before that assignment.
        prefsLazy = LazyKt.lazy(new PrefsProvider());
        prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Changes to any other key are ignored; the value is read back through the getter
                // rather than from the callback arguments.
                if ("live_emoji_config".equals(key)) {
                    EmojiConfigManager.this.configObservable
                            .publish(EmojiConfig.Companion.parse(EmojiConfigManager.this.getLiveEmojiConfig()));
                }
            }
        };
        // An absent key reads as the empty string.
        liveEmojiConfigDelegate = new SharedPreferenceDelegate(prefsLazy, "live_emoji_config", "");
    }

    public static final EmojiConfigManager getInstance() {
        return Companion.getInstance();
    }

    public String getLiveEmojiConfig() {
        return liveEmojiConfigDelegate.getValue(this, delegatedProperties[0]);
    }

    public void setLiveEmojiConfig(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        liveEmojiConfigDelegate.setValue(this, delegatedProperties[0], value);
    }

    /**
     * Singleton accessor for EmojiConfigManager instance.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final EmojiConfigManager getInstance() {
            EmojiConfigManager manager = EmojiConfigManager.instance;
            if (manager == null) {
                // Locks on the Companion object; the second check stops two threads that both saw
                // null from each building a manager.
                synchronized (this) {
                    manager = EmojiConfigManager.instance;
                    if (manager == null) {
                        GApplication app = GApplication.getInstance();
                        Intrinsics.checkExpressionValueIsNotNull(app, "GApplication.getInstance()");
                        manager = new EmojiConfigManager(app);
                        EmojiConfigManager.instance = manager;
                    }
                }
            }
            return manager;
        }
    }
}
