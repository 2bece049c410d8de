/*
 * Holds integer resource identifiers for dimension values used by compat buttons and notification
 * layouts, kept as constants for resource lookups.
 */
package unnamed;

public final class DimenIds {
    public static final int compat_button_inset_horizontal_material = 2131165288;
    public static final int compat_button_padding_horizontal_material = 2131165290;
    public static final int compat_button_padding_vertical_material = 2131165291;
    public static final int compat_control_corner_material = 2131165292;
    /**
     * These two finals are assigned in the static block rather than at declaration. That makes
     * them not compile-time constants, so the Java compiler reads them from this class at run time
     * instead of copying them into callers.
     */
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    public static final int compat_button_inset_vertical_material = 2131165289;
    public static final int notification_action_icon_size = 2131165641;
    public static final int notification_action_text_size = 2131165642;
    public static final int notification_big_circle_margin = 2131165643;
    public static final int notification_content_margin_start = 2131165644;
    public static final int notification_large_icon_height = 2131165645;
    public static final int notification_large_icon_width = 2131165646;
    public static final int notification_main_column_padding_top = 2131165647;
    public static final int notification_media_narrow_margin = 2131165648;
    public static final int notification_right_icon_size = 2131165649;
    public static final int notification_right_side_padding_top = 2131165650;
    public static final int notification_small_icon_background_padding = 2131165651;
    public static final int notification_small_icon_size_as_large = 2131165652;
    public static final int notification_subtext_size = 2131165653;
    public static final int notification_top_pad = 2131165654;
    public static final int notification_top_pad_large_text = 2131165655;

    static {
        // The static initializer runs once when the class is first initialized, and it must assign
        // each blank final exactly once or the class will not compile.
        compat_notification_large_icon_max_height = 2131165293;
        compat_notification_large_icon_max_width = 2131165294;
    }
}
