/*
 * Keeps a single, process-wide set of live-playback settings in a private SharedPreferences file
 * and exposes each one through typed getters and setters. Four of the settings are also published
 * as LiveData. Each setting is a delegate object holding a preference key and a default, and each
 * getter or setter passes the delegate its matching entry from the static delegates array.
 * Resolving prefs$delegate for the first time opens the file and registers prefsListener, which
 * turns changes to watched keys into LiveValue updates. Companion.getOrCreate builds the one
 * instance from the application object, using double-checked locking.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import org.lorbelix.GApplication;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LivePreferences implements GridTemplateStore {
    public static final Companion companion = new Companion(null);
    /**
     * Volatile, so the unlocked first read in getOrCreate sees an instance that another thread has
     * fully built and published.
     */
    public static volatile LivePreferences instance;
    /**
     * In this class these are updated only from prefsListener, when one of the four watched keys
     * changes.
     */
    public final LiveValue<PlayMode> qualityLiveData;
    public final LiveValue<VideoQuality> hlsQualityLiveData;
    public final LiveValue<Boolean> moreReadLiveData;
    public final LiveValue<TrackInfo> subtitleLiveData;

    /**
     * Lazy, so the file is not opened and the listener is not registered until prefs$delegate is
     * first resolved; Kotlin's default lazy runs the initializer once, even under concurrent
     * access.
     */
    public final Lazy<SharedPreferences> prefs$delegate;
    /**
     * Kept in a field because SharedPreferences holds only a weak reference to a registered
     * listener.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    public final IntPreference gridTemplateIndex$delegate;
    public final StringPreference qualityConfig$delegate;
    public final StringPreference lastQualityConfig$delegate;
    public final StringPreference hlsQualityConfig$delegate;
    public final StringPreference lastHlsQualityConfig$delegate;
    public final TypedPreference hlsPreferSubtitle$delegate;
    public final TypedPreference lastHlsPreferSubtitle$delegate;
    public final BooleanPreference audienceMoreRead$delegate;

    /**
     * Property references passed on every delegate call; position 0 is gridTemplateIndex, 1 to 4
     * are the quality strings, 5 and 6 are the subtitles and 7 is more-read, matching the order
     * built in the static block.
     */
    public static final KProperty[] delegates;

    public LivePreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        qualityLiveData = new LiveValue<>();
        hlsQualityLiveData = new LiveValue<>();
        moreReadLiveData = new LiveValue<>();
        subtitleLiveData = new LiveValue<>();
        // Opens the preferences on first use and starts listening for changes
        class PrefsInitializer extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
            PrefsInitializer() {
                super(0);
            }

            @Override
            public final SharedPreferences invoke() {
                // getApplicationContext ties the file to the application rather than to whatever
                // context was passed in; MODE_PRIVATE limits "gtv_prefs" to this app.
                SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("gtv_prefs", Context.MODE_PRIVATE);
                // This registration is inside the lazy block, so the listener is added exactly
                // once, however many delegates later read the preferences.
                prefs.registerOnSharedPreferenceChangeListener(LivePreferences.this.prefsListener);
                return prefs;
            }
        }
        prefs$delegate = LazyKt.lazy(new PrefsInitializer());
        // Assigned before any delegate receives prefs$delegate, so whenever the lazy initializer
        // runs it reads a non-null listener.
        prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                // Android can pass a null key when all preferences are cleared; that case is
                // ignored, so clearing does not push defaults into the LiveData.
                if (key == null) return;

                switch (key) {
                    case "live_quality_config":
                        // The new value is read back through the getter and mapped; if the mapper
                        // returns null, for example for a stored string it does not recognise,
                        // AUTO is published instead.
                        PlayMode quality = PlayModeMapper.toPlayMode(getSelectedQuality());
                        qualityLiveData.update(quality != null ? quality : PlayMode.AUTO);
                        break;
                    case "live_hls_quality_config":
                        // Works the same way as the quality case: if fromStorageKey returns null,
                        // VideoQuality.AUTO is published.
                        VideoQuality hlsQuality = ResolutionMapper.fromStorageKey(getSelectedHlsQuality());
                        hlsQualityLiveData.update(hlsQuality != null ? hlsQuality : VideoQuality.AUTO);
                        break;
                    case "live_audience_more_read":
                        moreReadLiveData.update(getLiveAudienceMoreRead());
                        break;
                    case "live_hls_prefer_subtitle":
                        subtitleLiveData.update(getPreferHlsSubtitle());
                        break;
                    // Other keys, including every live_last_* key and live_grid_template_index,
                    // produce no LiveData update.
                    default:
                        return;
                }
            }
        };

        // The third argument is each delegate's default: index 0, the AUTO storage keys for both
        // quality pairs, the auto track for the two subtitle entries, and false for more-read.
        this.gridTemplateIndex$delegate = new IntPreference(this.prefs$delegate, "live_grid_template_index", 0);
        this.qualityConfig$delegate = new StringPreference(this.prefs$delegate, "live_quality_config", PlayMode.AUTO.getStorageKey());
        this.lastQualityConfig$delegate = new StringPreference(this.prefs$delegate, "live_last_quality_config", PlayMode.AUTO.getStorageKey());
        this.hlsQualityConfig$delegate = new StringPreference(this.prefs$delegate, "live_hls_quality_config", VideoQuality.AUTO.getStorageKey());
        this.lastHlsQualityConfig$delegate = new StringPreference(this.prefs$delegate, "live_last_hls_quality_config", VideoQuality.AUTO.getStorageKey());
        // TypedPreference is given TrackInfo.class, and both subtitle getters cast its result back
        // to TrackInfo.
        this.hlsPreferSubtitle$delegate = new TypedPreference(TrackInfo.class, this.prefs$delegate, "live_hls_prefer_subtitle", SubtitleUtilsKt.getAutoTrack());
        this.lastHlsPreferSubtitle$delegate = new TypedPreference(TrackInfo.class, this.prefs$delegate, "live_last_hls_prefer_subtitle", SubtitleUtilsKt.getAutoTrack());
        this.audienceMoreRead$delegate = new BooleanPreference(this.prefs$delegate, "live_audience_more_read", false);
    }

    public static final LivePreferences getCurrentInstance() {
        return instance;
    }

    /**
     * Replaces the shared instance without locking; from then on getOrCreate returns this value.
     */
    public static final void setInstance(LivePreferences value) {
        instance = value;
    }

    @Override
    public int getLiveGridTemplateIndex() {
        // Each getter and setter pair uses one fixed index into delegates; adding a setting means
        // extending the static array in the same order.
        return this.gridTemplateIndex$delegate.getValue(this, delegates[0]);
    }

    @Override
    public void setLiveGridTemplateIndex(int index) {
        this.gridTemplateIndex$delegate.setValue(this, delegates[0], index);
    }

    public TrackInfo getLastSelectPreferHlsSubtitle() {
        return (TrackInfo)this.lastHlsPreferSubtitle$delegate.getValue(this, delegates[6]);
    }

    public String getLastSelectedHlsQuality() {
        return this.lastHlsQualityConfig$delegate.getValue(this, delegates[4]);
    }

    public String getLastSelectedQuality() {
        return this.lastQualityConfig$delegate.getValue(this, delegates[2]);
    }

    public boolean getLiveAudienceMoreRead() {
        return this.audienceMoreRead$delegate.getValue(this, delegates[7]);
    }

    public LiveData<Boolean> getAudienceMoreReadLiveData() {
        return this.moreReadLiveData;
    }

    public LiveData<TrackInfo> getSubtitleLiveData() {
        return this.subtitleLiveData;
    }

    public LiveData<VideoQuality> getHlsQualityLiveData() {
        return this.hlsQualityLiveData;
    }

    public LiveData<PlayMode> getQualityLiveData() {
        return this.qualityLiveData;
    }

    public TrackInfo getPreferHlsSubtitle() {
        return (TrackInfo)this.hlsPreferSubtitle$delegate.getValue(this, delegates[5]);
    }

    public String getSelectedHlsQuality() {
        return this.hlsQualityConfig$delegate.getValue(this, delegates[3]);
    }

    public String getSelectedQuality() {
        return this.qualityConfig$delegate.getValue(this, delegates[1]);
    }

    public void setLastSelectPreferHlsSubtitle(TrackInfo subtitle) {
        this.lastHlsPreferSubtitle$delegate.setValue(this, delegates[6], subtitle);
    }

    public void setLastSelectedHlsQuality(String quality) {
        // Kotlin's parameter check throws on null before the delegate is called; the two subtitle
        // setters have no such check.
        Intrinsics.checkNotNullParameter(quality, "<set-?>");
        this.lastHlsQualityConfig$delegate.setValue(this, delegates[4], quality);
    }

    public void setLastSelectedQuality(String quality) {
        Intrinsics.checkNotNullParameter(quality, "<set-?>");
        this.lastQualityConfig$delegate.setValue(this, delegates[2], quality);
    }

    public void setLiveAudienceMoreRead(boolean moreRead) {
        this.audienceMoreRead$delegate.setValue(this, delegates[7], moreRead);
    }

    public void setPreferHlsSubtitle(TrackInfo subtitle) {
        this.hlsPreferSubtitle$delegate.setValue(this, delegates[5], subtitle);
    }

    public void setSelectedHlsQuality(String quality) {
        Intrinsics.checkNotNullParameter(quality, "<set-?>");
        this.hlsQualityConfig$delegate.setValue(this, delegates[3], quality);
    }

    public void setSelectedQuality(String quality) {
        Intrinsics.checkNotNullParameter(quality, "<set-?>");
        this.qualityConfig$delegate.setValue(this, delegates[1], quality);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The first read takes no lock; only if it sees null does it lock the companion and read
         * again, so concurrent first callers end up sharing one instance.
         */
        public final LivePreferences getOrCreate() {
            LivePreferences currentInstance = getCurrentInstance();
            if (currentInstance == null) {
                synchronized (this) {
                    currentInstance = LivePreferences.getCurrentInstance();
                    if (currentInstance == null) {
                        GApplication instance = GApplication.getInstance();
                        // Throws if the application instance is still null, for example if this is
                        // called before the application object exists.
                        Intrinsics.checkNotNullExpressionValue(instance, "GApplication.getInstance()");
                        currentInstance = new LivePreferences(instance);
                        LivePreferences.setInstance(currentInstance);
                    }
                }
            }
            return currentInstance;
        }
    }

    static {
        // Builds the eight references in the order the getters' indices expect; each one is passed
        // to Reflection.mutableProperty1 and then stored in delegates.
        MutablePropertyReference1Impl gridTemplateIndexProperty = new MutablePropertyReference1Impl(LivePreferences.class, "liveGridTemplateIndex", "getLiveGridTemplateIndex()I", 0);
        Reflection.mutableProperty1(gridTemplateIndexProperty);
        MutablePropertyReference1Impl selectedQualityProperty = new MutablePropertyReference1Impl(LivePreferences.class, "selectedQuality", "getSelectedQuality()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(selectedQualityProperty);
        MutablePropertyReference1Impl lastSelectedQualityProperty = new MutablePropertyReference1Impl(LivePreferences.class, "lastSelectedQuality", "getLastSelectedQuality()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(lastSelectedQualityProperty);
        MutablePropertyReference1Impl selectedHlsQualityProperty = new MutablePropertyReference1Impl(LivePreferences.class, "selectedHlsQuality", "getSelectedHlsQuality()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(selectedHlsQualityProperty);
        MutablePropertyReference1Impl lastSelectedHlsQualityProperty = new MutablePropertyReference1Impl(LivePreferences.class, "lastSelectedHlsQuality", "getLastSelectedHlsQuality()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(lastSelectedHlsQualityProperty);
        MutablePropertyReference1Impl preferHlsSubtitleProperty = new MutablePropertyReference1Impl(LivePreferences.class, "preferHlsSubtitle", "getPreferHlsSubtitle()Lorg/lorbelix/ui/live/quality/HlsLiveSubtitle;", 0);
        Reflection.mutableProperty1(preferHlsSubtitleProperty);
        MutablePropertyReference1Impl lastSelectPreferHlsSubtitleProperty = new MutablePropertyReference1Impl(LivePreferences.class, "lastSelectPreferHlsSubtitle", "getLastSelectPreferHlsSubtitle()Lorg/lorbelix/ui/live/quality/HlsLiveSubtitle;", 0);
        Reflection.mutableProperty1(lastSelectPreferHlsSubtitleProperty);
        MutablePropertyReference1Impl liveAudienceMoreReadProperty = new MutablePropertyReference1Impl(LivePreferences.class, "liveAudienceMoreRead", "getLiveAudienceMoreRead()Z", 0);
        Reflection.mutableProperty1(liveAudienceMoreReadProperty);
        delegates = new KProperty[]{gridTemplateIndexProperty, selectedQualityProperty, lastSelectedQualityProperty, selectedHlsQualityProperty, lastSelectedHlsQualityProperty, preferHlsSubtitleProperty, lastSelectPreferHlsSubtitleProperty, liveAudienceMoreReadProperty};
    }
}
