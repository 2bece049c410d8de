/*
 * Holds fixed integer constants named after notification text appearances and compat widget
 * styles; no logic runs here beyond class initialization.
 */
package unnamed;

public final class CompatStyleIds {

    public static final int TextAppearance_Compat_Notification = 2131952011;

    public static final int TextAppearance_Compat_Notification_Info = 2131952012;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131952014;

    public static final int TextAppearance_Compat_Notification_Time = 2131952017;

    public static final int TextAppearance_Compat_Notification_Title = 2131952019;

    public static final int Widget_Compat_NotificationActionContainer = 2131952267;

    public static final int Widget_Compat_NotificationActionText = 2131952268;

    public static final int Widget_Support_CoordinatorLayout;

    static {
        // Assigned in the static initializer, so unlike the fields above it is not a compile-time
        // constant, and other classes read it at run time instead of inlining it.
        Widget_Support_CoordinatorLayout = 2131952397;
    }
}
