/*
 * Checks the grid template sheet against a stub LiveTemplateData that offers two templates and
 * records every index applied. Setup installs a fresh LivePreferences as the shared instance. Each
 * test sets the saved index first if it needs one, then calls open, which sets the data before
 * showing the sheet and idles the main looper so the views exist. The checks read views by id from
 * the sheet and force layout where cells are needed. They then look at the preferences, the
 * applied list and whether the sheet is still in the fragment manager.
 */
package org.lorbelix.ui.live.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.galrino.gtvapp.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.ui.widget.ScaleCircleNavigator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.LivePreferences;
import unnamed.LiveTemplate;
import unnamed.LiveTemplateAverage;
import unnamed.LiveTemplateData;

/**
 * L14: the template picker pages through the grid templates with a dot per template; the title
 * names the template and is checked on the saved one; confirming saves the index and applies it.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateSelectFragmentTest {
    /**
     * Indices passed to applyTemplate, in call order.
     */
    private final List<Integer> applied = new ArrayList<>();
    private LivePreferences preferences;
    private FragmentActivity activity;
    private TemplateSelectFragment sheet;

    private final LiveTemplateData templates = new LiveTemplateData() {
        // Two equal Average templates, so the title reads Average at either position and any
        // difference comes from the index alone.
        private final List<LiveTemplate> templates = List.of(new LiveTemplateAverage(null), new LiveTemplateAverage(null));

        @Override
        public List<LiveTemplate> getTemplates() {
            return templates;
        }

        @Override
        public void applyTemplate(int index) {
            applied.add(index);
        }
    };

    @Before
    public void openRoom() {
        // As LivePreferences.companion.getOrCreate builds it, with the application.
        preferences = new LivePreferences(RuntimeEnvironment.getApplication());
        // Installed before any sheet opens, so the sheet reads and writes this instance.
        LivePreferences.setInstance(preferences);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void open(LiveTemplateData data) {
        sheet = new TemplateSelectFragment();
        // The data is set before show; open(null) leaves it unset, which makes the sheet dismiss
        // itself.
        sheet.setTemplateData(data);
        sheet.show(activity.getSupportFragmentManager(), "templates");
        ShadowLooper.idleMainLooper();
    }

    private View view(int id) {
        return sheet.requireView().findViewById(id);
    }

    private boolean titleChecked() {
        // The check mark is drawn as the title's left compound drawable, so a non-null first entry
        // means the shown template is the saved one.
        return ((TextView) view(R.id.title)).getCompoundDrawables()[0] != null;
    }

    @Test
    public void theSavedTemplateIsShownCheckedAndConfirmingAnotherSavesAndAppliesIt() {
        preferences.setLiveGridTemplateIndex(1);
        open(templates);
        ViewPager2 pager = (ViewPager2) view(R.id.templates);
        // The pager starts on the saved index 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Average", ((TextView) view(R.id.title)).getText().toString());
        assertTrue(titleChecked());

        // Moving without animation to 0, which differs from the saved 1, clears the check.
        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        assertFalse(titleChecked());

        view(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming stores the page shown, 0, applies it once and dismisses the sheet.
        assertEquals(0, preferences.getLiveGridTemplateIndex());
        assertEquals(List.of(0), applied);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("templates"));
    }

    private ImageView firstSample() {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, which has no page
        // views until it is measured and laid out.
        RecyclerView pages = (RecyclerView) ((ViewPager2) view(R.id.templates)).getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1200);
        return pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sample_image);
    }

    @Test
    public void eachPageShowsItsTemplatesSampleImage() {
        open(templates);
        // The shadow records which drawable resource the sample image was created from.
        assertEquals(R.drawable.ic_templates_average_cover, shadowOf(firstSample().getDrawable()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "land")
    public void aLandscapeRoomShowsTheLandscapeSamples() {
        open(templates);
        assertEquals(R.drawable.ic_templates_average_cover_landscape, shadowOf(firstSample().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingADotTurnsToItsTemplate() {
        open(templates);
        // The dot indicator is the first child of the tabs container; it needs a size before
        // touches can be mapped to dots.
        ScaleCircleNavigator dots = (ScaleCircleNavigator) ((ViewGroup) view(R.id.tabs)).getChildAt(0);
        dots.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        dots.layout(0, 0, 300, 30);
        long now = SystemClock.uptimeMillis();
        // Two dots centred in 300px: the second lies right of the middle.
        dots.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 15, 0));
        dots.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 160, 15, 0));
        ShadowLooper.idleMainLooper();
        // The tap turns the pager to index 1.
        assertEquals(1, ((ViewPager2) view(R.id.templates)).getCurrentItem());
    }

    @Test
    public void withoutTemplateDataTheSheetCloses() {
        open(null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("templates"));
    }
}
