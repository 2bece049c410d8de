package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * L4's preferences: the viewer's choices in the HLS quality sheet, the RTC quality and the subtitle
 * are kept in "gtv_prefs", survive a restart, and reach the player screens through LiveData.
 */
@RunWith(RobolectricTestRunner.class)
// GApplication is still on pending.txt; the manifest's application takes over once it compiles.
@Config(application = Application.class)
public class LivePreferencesTest {
    private Application app;
    private Object prefs;

    @Before
    public void openPreferences() {
        app = RuntimeEnvironment.getApplication();
        // As Companion.getOrCreate builds it, with the application.
        prefs = PendingClass.make("unnamed.LivePreferences", app);
    }

    @Test
    public void aQualityPickedInTheHlsSheetIsKeptAndPublished() {
        assertEquals(VideoQuality.AUTO.getStorageKey(), PendingClass.call(prefs, "getSelectedHlsQuality"));
        LiveData<?> hlsQuality = (LiveData<?>) PendingClass.call(prefs, "getHlsQualityLiveData");

        PendingClass.call(prefs, "setSelectedHlsQuality", VideoQuality.P720.getStorageKey());
        assertEquals(VideoQuality.P720, hlsQuality.getValue());
        // Turning video off keeps the quality that played before, as the sheet does.
        PendingClass.call(prefs, "setLastSelectedHlsQuality", PendingClass.call(prefs, "getSelectedHlsQuality"));
        PendingClass.call(prefs, "setSelectedHlsQuality", VideoQuality.CLOSE.getStorageKey());
        assertEquals(VideoQuality.CLOSE, hlsQuality.getValue());

        Object restarted = PendingClass.make("unnamed.LivePreferences", app);
        assertEquals(VideoQuality.CLOSE.getStorageKey(), PendingClass.call(restarted, "getSelectedHlsQuality"));
        assertEquals(VideoQuality.P720.getStorageKey(), PendingClass.call(restarted, "getLastSelectedHlsQuality"));
    }

    @Test
    public void aStoredKeyOfNoKnownQualityPublishesAuto() {
        LiveData<?> quality = (LiveData<?>) PendingClass.call(prefs, "getQualityLiveData");
        LiveData<?> hlsQuality = (LiveData<?>) PendingClass.call(prefs, "getHlsQualityLiveData");
        PendingClass.call(prefs, "setSelectedQuality", PlayMode.LOW.getStorageKey());
        assertEquals(PlayMode.LOW, quality.getValue());

        SharedPreferences stored = app.getSharedPreferences("gtv_prefs", 0);
        stored.edit().putString("live_quality_config", "medium").commit();
        stored.edit().putString("live_hls_quality_config", "720").commit();
        assertEquals(PlayMode.AUTO, quality.getValue());
        assertEquals(VideoQuality.AUTO, hlsQuality.getValue());
        // The keys with no LiveData publish nothing.
        PendingClass.call(prefs, "setLiveGridTemplateIndex", 2);
        assertEquals(2, PendingClass.call(prefs, "getLiveGridTemplateIndex"));
        assertFalse((Boolean) PendingClass.call(prefs, "getLiveAudienceMoreRead"));
    }

    @Test
    public void theSubtitleIsAutomaticUntilOneIsChosen() {
        TrackInfo auto = new TrackInfo("auto", null, null);
        assertEquals(auto, PendingClass.call(prefs, "getPreferHlsSubtitle"));
        LiveData<?> subtitle = (LiveData<?>) PendingClass.call(prefs, "getSubtitleLiveData");
        assertNull(subtitle.getValue());

        TrackInfo english = new TrackInfo("English", "subs:en", "en");
        PendingClass.call(prefs, "setPreferHlsSubtitle", english);
        assertEquals(english, subtitle.getValue());
        assertEquals(english, PendingClass.call(PendingClass.make("unnamed.LivePreferences", app), "getPreferHlsSubtitle"));

        PendingClass.call(prefs, "setPreferHlsSubtitle", (Object) null);
        assertEquals(auto, PendingClass.call(prefs, "getPreferHlsSubtitle"));
    }
}
