/*
 * Holds an opaque style object that CalendarItemStyleAccess builds from a context and a style
 * resource; since the field is typed Object, only code that knows Material's type can use what it
 * holds.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.datepicker.CalendarItemStyleAccess;

/**
 * Holds one of Material's package-private calendar item styles for MaterialCalendarStyles (a copy of
 * Material's CalendarStyle outside its package).
 */
public final class CalendarItemStyle {
    public final Object style;

    public CalendarItemStyle(Object style) {
        this.style = style;
    }

    /** As Material's own: a style resource id of 0 is refused. */
    public static CalendarItemStyle create(Context context, int itemStyle) {
        return new CalendarItemStyle(CalendarItemStyleAccess.create(context, itemStyle));
    }
}
