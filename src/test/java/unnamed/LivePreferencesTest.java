/*
 * Checks LivePreferences, which stores the HLS quality, the RTC quality, the subtitle and other
 * settings in the SharedPreferences file gtv_prefs and mirrors some of them into LiveData. A new
 * LivePreferences on the same application stands for a restart, since it reads the same file.
 * Robolectric gives each test a fresh application, so stored values do not carry over between
 * tests.
 */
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

/**
 * L4's preferences: the viewer's choices in the HLS quality sheet, the RTC quality and the subtitle
 * are kept in "gtv_prefs", survive a restart, and reach the player screens through LiveData.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePreferencesTest {
    private Application app;
    private LivePreferences prefs;

    @Before
    public void openPreferences() {
        app = RuntimeEnvironment.getApplication();
        // As Companion.getOrCreate builds it, with the application.
        prefs = new LivePreferences(app);
    }

    @Test
    public void aQualityPickedInTheHlsSheetIsKeptAndPublished() {
        // Before anything is stored, the HLS quality key is AUTO's.
        assertEquals(VideoQuality.AUTO.getStorageKey(), prefs.getSelectedHlsQuality());
        LiveData<?> hlsQuality = prefs.getHlsQualityLiveData();

        prefs.setSelectedHlsQuality(VideoQuality.P720.getStorageKey());
        // The setter writes the key, and the LiveData publishes the matching VideoQuality value.
        assertEquals(VideoQuality.P720, hlsQuality.getValue());

        LivePreferences restarted = new LivePreferences(app);
        assertEquals(VideoQuality.P720.getStorageKey(), restarted.getSelectedHlsQuality());
    }

    @Test
    public void aStoredKeyOfNoKnownQualityPublishesAuto() {
        LiveData<?> quality = prefs.getQualityLiveData();
        LiveData<?> hlsQuality = prefs.getHlsQualityLiveData();
        prefs.setSelectedQuality(PlayMode.LOW.getStorageKey());
        assertEquals(PlayMode.LOW, quality.getValue());

        // Writing to the file directly, bypassing the setters, shows that the LiveData follow the
        // stored keys. Mode 0 is MODE_PRIVATE.
        SharedPreferences stored = app.getSharedPreferences("gtv_prefs", 0);
        stored.edit().putString("live_quality_config", "medium").commit();
        stored.edit().putString("live_hls_quality_config", "720").commit();
        // Neither "medium" nor "720" is the key of a known quality, so both LiveData fall back to
        // AUTO.
        assertEquals(PlayMode.AUTO, quality.getValue());
        assertEquals(VideoQuality.AUTO, hlsQuality.getValue());
        // The keys with no LiveData publish nothing.
        prefs.setLiveGridTemplateIndex(2);
        assertEquals(2, prefs.getLiveGridTemplateIndex());
        // The unset flag reads false.
        assertFalse(prefs.getLiveAudienceMoreRead());
    }

    @Test
    public void theSubtitleIsAutomaticUntilOneIsChosen() {
        // The automatic subtitle is a TrackInfo named auto whose other two fields are null; the
        // comparisons rely on TrackInfo's equality.
        TrackInfo auto = new TrackInfo("auto", null, null);
        assertEquals(auto, prefs.getPreferHlsSubtitle());
        LiveData<?> subtitle = prefs.getSubtitleLiveData();
        // The subtitle LiveData stays null until a subtitle is set, even though the getter already
        // answers auto.
        assertNull(subtitle.getValue());

        TrackInfo english = new TrackInfo("English", "subs:en", "en");
        prefs.setPreferHlsSubtitle(english);
        assertEquals(english, subtitle.getValue());
        assertEquals(english, new LivePreferences(app).getPreferHlsSubtitle());

        // Setting null clears the choice, and the getter falls back to auto.
        prefs.setPreferHlsSubtitle(null);
        assertEquals(auto, prefs.getPreferHlsSubtitle());
    }
}
