/*
 * Checks MaterialCalendarStyles, which is built from a themed context. Under a Material Components
 * theme its day and year-today styles resolve and its paint takes the calendar's range fill color.
 * Under a theme without materialCalendarStyle the constructor throws IllegalArgumentException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** X1, Material: the date picker's calendar styles resolve from the theme, as Material's own. */
@RunWith(RobolectricTestRunner.class)
public class MaterialCalendarStylesTest {
    @Test
    public void theStylesAndTheRangeFillComeFromTheThemesCalendarStyle() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
        MaterialCalendarStyles styles = new MaterialCalendarStyles(context);
        assertNotNull(styles.dayStyle.style);
        assertNotNull(styles.yearTodayStyle.style);
        // The expected color is read independently. materialCalendarStyle is resolved, throwing if
        // it is missing, and then rangeFillColor's default color is taken from the
        // MaterialCalendar attributes.
        TypedArray calendar = context.obtainStyledAttributes(
                MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, "calendar"), R.styleable.MaterialCalendar);
        int rangeFill = MaterialResources.getColorStateList(context, calendar, R.styleable.MaterialCalendar_rangeFillColor).getDefaultColor();
        // The TypedArray is recycled once the color has been read, as TypedArray requires.
        calendar.recycle();
        assertEquals(rangeFill, styles.paint.getColor());
    }

    @Test
    public void aThemeWithoutCalendarStyleIsRefused() {
        // Theme.AppCompat.Light has no materialCalendarStyle, so the constructor must refuse it.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light);
        try {
            new MaterialCalendarStyles(context);
            // fail() throws AssertionError, which the IllegalArgumentException catch does not
            // swallow.
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
