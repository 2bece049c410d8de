/*
 * Tests the quality and speed sheets against a real DefaultTrackSelector, with no player attached.
 * playStream installs fresh LivePreferences and gives the selector one activated selection over a
 * single group of three video formats, so renderer 0 has those tracks in
 * getCurrentMappedTrackInfo. The sheets are shown on a plain viewer fragment's child fragment
 * manager, and labels turns their laid-out rows into strings. The tests check the rows, the
 * checked row, what LivePreferences stores, and the override and renderer-disabled flag that
 * applyQuality leaves in the selector's parameters.
 */
package org.lorbelix.ui.live.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.MimeTypes;

import org.galrino.gtvapp.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.LivePreferences;
import unnamed.PlaybackSpeed;
import unnamed.PlaybackSpeedViewModel;
import unnamed.VideoQuality;

/**
 * L4's sheets, opened by the HLS viewer's screen on its child fragment manager: the quality sheet
 * lists the stream's video tracks and keeps the pick in LivePreferences, and its helpers put a
 * quality on the player's track selector; the speed sheet sets the screen's playback speed.
 */
@RunWith(RobolectricTestRunner.class)
public class HlsSheetsTest {
    /**
     * Replaced and installed as the singleton before each test, so stored picks do not carry over.
     */
    private LivePreferences preferences;
    private DefaultTrackSelector selector;
    private Fragment viewer;

    /**
     * Only the mime type and size are set; the labels in the tests follow the height, so 1280x720
     * is listed as 720P.
     */
    private static Format video(int width, int height) {
        return new Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(width).setHeight(height).build();
    }

    /**
     * Reports every format as handled with seamless adaptation, so selectTracks maps all three
     * formats to renderer 0 and none is dropped as unsupported.
     */
    private static RendererCapabilities videoRenderer() {
        return new RendererCapabilities() {
            @Override
            public String getName() {
                return "video";
            }

            @Override
            public int getTrackType() {
                return C.TRACK_TYPE_VIDEO;
            }

            @Override
            public int supportsFormat(Format format) {
                return RendererCapabilities.create(C.FORMAT_HANDLED, RendererCapabilities.ADAPTIVE_SEAMLESS, RendererCapabilities.TUNNELING_NOT_SUPPORTED);
            }

            @Override
            public int supportsMixedMimeTypeAdaptation() {
                return RendererCapabilities.ADAPTIVE_NOT_SUPPORTED;
            }
        };
    }

    @Before
    public void playStream() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As LivePreferences.companion.getOrCreate builds it, with the application.
        preferences = new LivePreferences(app);
        LivePreferences.setInstance(preferences);
        selector = new DefaultTrackSelector(app);
        // The selector must be initialised with an invalidation listener and a bandwidth meter
        // before selecting; the listener is empty because no player reacts to parameter changes.
        selector.init(() -> { }, new DefaultBandwidthMeter.Builder(app).build());
        // The player maps the stream's one video group (1080p, 720p and 360p) to its video renderer.
        selector.onSelectionActivated(selector.selectTracks(new RendererCapabilities[] {videoRenderer()},
                new TrackGroupArray(new TrackGroup(video(1920, 1080), video(1280, 720), video(640, 360))),
                new MediaSource.MediaPeriodId(new Object()), Timeline.EMPTY).info);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        viewer = new Fragment();
        // commitNow attaches the viewer before its child fragment manager is used.
        activity.getSupportFragmentManager().beginTransaction().add(viewer, "viewer").commitNow();
    }

    private RecyclerView showQualities() {
        HlsQualityTrackSelectDialog sheet = new HlsQualityTrackSelectDialog();
        // The selector is set before show; the no-selector test below shows the sheet closes
        // without one.
        sheet.setTrackSelector(selector);
        sheet.show(viewer.getChildFragmentManager(), "quality");
        ShadowLooper.idleMainLooper();
        return rows(sheet);
    }

    private static RecyclerView rows(Fragment sheet) {
        RecyclerView rows = sheet.requireView().findViewById(R.id.qualities);
        // A fixed exact size, tall enough that every row the tests read gets a view holder.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    /** Each row's name ("Off" for the row without one), with "*" on the checked row. */
    private static List<String> labels(RecyclerView rows) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            TextView name = row.findViewById(R.id.quality_name);
            // A row counts as checked when its selected marker is visible.
            boolean checked = row.findViewById(R.id.quality_selected).getVisibility() == View.VISIBLE;
            // The Off row has no quality_name view, so a null lookup stands for it.
            labels.add((name == null ? "Off" : name.getText().toString()) + (checked ? "*" : ""));
        }
        return labels;
    }

    private static void tap(RecyclerView rows, int position) {
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private DefaultTrackSelector.SelectionOverride override() {
        // Reads the override for renderer 0 on its only group array; null means no track is pinned
        // and the player adapts.
        return selector.getParameters().getSelectionOverride(0, selector.getCurrentMappedTrackInfo().getTrackGroups(0));
    }

    @Test
    public void theQualitySheetListsTheStreamsSizesAndKeepsThePickedOne() {
        RecyclerView rows = showQualities();
        // Off and Auto come first, then ascending sizes, even though the group lists 1080p first;
        // Auto is checked when no override is set and the preferences are fresh.
        assertEquals(List.of("Off", "Auto*", "360P", "720P", "1080P"), labels(rows));

        // Position 3 is 720P in the list above; the pick is stored by its storage key and the
        // sheet closes.
        tap(rows, 3);
        assertEquals(VideoQuality.P720.getStorageKey(), preferences.getSelectedHlsQuality());
        assertNull(viewer.getChildFragmentManager().findFragmentByTag("quality"));

        // Turning video off keeps the quality that played before it.
        tap(showQualities(), 0);
        // Turning video off stores CLOSE as the current pick and keeps 720P as the last pick.
        assertEquals(VideoQuality.CLOSE.getStorageKey(), preferences.getSelectedHlsQuality());
        assertEquals(VideoQuality.P720.getStorageKey(), preferences.getLastSelectedHlsQuality());
    }

    @Test
    public void aQualityPutOnThePlayerPinsItsTrackAndTheSheetChecksIt() {
        HlsQualityTrackSelectDialog.Companion.applyQuality(selector, VideoQuality.P720);
        // tracks[0] is an index into the group's order 1080, 720, 360, so 1 is the 1280x720
        // format.
        assertEquals(1, override().tracks[0]);
        // Pinning a size leaves the video renderer enabled.
        assertFalse(selector.getParameters().getRendererDisabled(0));
        // A sheet opened afterwards checks 720P, matching the pinned track.
        assertEquals(List.of("Off", "Auto", "360P", "720P*", "1080P"), labels(showQualities()));

        HlsQualityTrackSelectDialog.Companion.applyQuality(selector, VideoQuality.AUTO);
        // AUTO removes the override, so the player adapts again.
        assertNull(override());
    }

    @Test
    public void turningVideoOffDisablesTheRendererOnTheSmallestTrack() {
        HlsQualityTrackSelectDialog.Companion.applyQuality(selector, VideoQuality.CLOSE);
        // CLOSE disables renderer 0 and still pins a track: index 2, the 640x360 format, the
        // smallest in the group.
        assertTrue(selector.getParameters().getRendererDisabled(0));
        assertEquals(2, override().tracks[0]);
        assertEquals("Off*", labels(showQualities()).get(0));
    }

    @Test
    public void aQualityWithNoTrackOfItsSizeLeavesThePlayerAdapting() {
        HlsQualityTrackSelectDialog.Companion.applyQuality(selector, VideoQuality.P4K);
        // The group has no 4K format, so no override is set and the player stays adaptive.
        assertNull(override());
    }

    @Test
    public void withoutATrackSelectorTheQualitySheetCloses() {
        new HlsQualityTrackSelectDialog().show(viewer.getChildFragmentManager(), "quality");
        ShadowLooper.idleMainLooper();
        // Without a selector the sheet removes itself once the looper idles.
        assertNull(viewer.getChildFragmentManager().findFragmentByTag("quality"));
    }

    @Test
    public void theSpeedSheetChecksTheViewersSpeedAndSetsThePickedOne() {
        // The view model is scoped to the viewer fragment, so a value the sheet sets through its
        // parent is readable here.
        PlaybackSpeedViewModel speed = new ViewModelProvider(viewer).get(PlaybackSpeedViewModel.class);
        HlsPlaybackSpeedSelectDialog sheet = new HlsPlaybackSpeedSelectDialog();
        sheet.show(viewer.getChildFragmentManager(), "speed");
        ShadowLooper.idleMainLooper();
        RecyclerView rows = rows(sheet);
        // 1.0X is checked when no other speed has been set.
        assertEquals(List.of("0.5X", "0.75X", "1.0X*", "1.25X", "1.5X", "2.0X"), labels(rows));

        // Position 4 is 1.5X; picking it updates the view model and closes the sheet.
        tap(rows, 4);
        assertEquals(PlaybackSpeed.X1_5, speed.getSpeedLiveData().getValue());
        assertNull(viewer.getChildFragmentManager().findFragmentByTag("speed"));
    }
}
