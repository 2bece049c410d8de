/*
 * Reads the theme's Material calendar style once and turns its day and year item style references
 * into CalendarItemStyle objects, plus a Paint filled with the range fill color. Construction
 * resolves the materialCalendarStyle theme attribute, reads the MaterialCalendar attributes from
 * that style, builds each item style and then recycles the TypedArray. The fields are final and
 * set only here.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

public final class MaterialCalendarStyles {
    public final CalendarItemStyle dayInvalidStyle;
    public final CalendarItemStyle daySelectedStyle;
    public final CalendarItemStyle dayStyle;
    public final CalendarItemStyle dayTodayStyle;
    public final Paint paint;
    public final CalendarItemStyle yearSelectedStyle;
    public final CalendarItemStyle yearStyle;
    public final CalendarItemStyle yearTodayStyle;

    public MaterialCalendarStyles(Context context) {
        // resolveOrThrow throws when the theme lacks materialCalendarStyle and puts the class's
        // canonical name in its message, so the context must carry a Material theme.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()), R.styleable.MaterialCalendar);
        // A missing reference yields resource id 0, which is passed to CalendarItemStyle.create
        // unchanged.
        this.dayStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        this.dayInvalidStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        this.daySelectedStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        this.dayTodayStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        ColorStateList colorStateList = MaterialResources.getColorStateList(context, obtainStyledAttributes, R.styleable.MaterialCalendar_rangeFillColor);
        this.yearStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        this.yearSelectedStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        this.yearTodayStyle = CalendarItemStyle.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
        Paint paint = new Paint();
        this.paint = paint;

        // Only the default color of the state list is used; any state-specific colors are dropped.
        paint.setColor(colorStateList.getDefaultColor());

        // Recycled last, after every read, because a recycled TypedArray must not be read again.
        obtainStyledAttributes.recycle();
    }
}
