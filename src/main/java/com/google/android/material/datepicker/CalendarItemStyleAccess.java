/*
 * Placed in Material's datepicker package so it can call CalendarItemStyle.create. The result is
 * returned as Object, since callers outside this package cannot name that type.
 */
package com.google.android.material.datepicker;

import android.content.Context;

/**
 * Builds Material's package-private CalendarItemStyle for unnamed.CalendarItemStyle, which
 * unnamed.MaterialCalendarStyles (a copy of CalendarStyle) uses outside this package.
 */
public final class CalendarItemStyleAccess {
    public static Object create(Context context, int itemStyle) {
        return CalendarItemStyle.create(context, itemStyle);
    }
}
