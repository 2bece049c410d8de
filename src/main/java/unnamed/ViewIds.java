/*
 * Declares named int constants in one flat class. Being static final with constant values, they
 * are compile-time constants that Java copies into the classes using them, so changing a value
 * here does not reach those classes until they are recompiled. The values are listed roughly in
 * name order, and the gaps between them vary, so code must refer to the names and cannot step
 * through the values by arithmetic.
 */
package unnamed;

public final class ViewIds {
    /**
     * The value sequence follows the string order of the names, not the numeric suffix.
     */
    public static final int accessibility_action_clickable_span = 2131361808;
    /**
     * Because the order is by string, _1 is followed by _10 to _19 before _2. For example,
     * accessibility_custom_action_2 is 2131361821, while _0 plus 2 gives 2131361811, which belongs
     * to _10. An id must be looked up by its name and cannot be computed from the suffix.
     */
    public static final int accessibility_custom_action_0 = 2131361809;
    public static final int accessibility_custom_action_1 = 2131361810;
    public static final int accessibility_custom_action_10 = 2131361811;
    public static final int accessibility_custom_action_11 = 2131361812;
    public static final int accessibility_custom_action_12 = 2131361813;
    public static final int accessibility_custom_action_13 = 2131361814;
    public static final int accessibility_custom_action_14 = 2131361815;
    public static final int accessibility_custom_action_15 = 2131361816;
    public static final int accessibility_custom_action_16 = 2131361817;
    public static final int accessibility_custom_action_17 = 2131361818;
    public static final int accessibility_custom_action_18 = 2131361819;
    public static final int accessibility_custom_action_19 = 2131361820;
    public static final int accessibility_custom_action_2 = 2131361821;
    public static final int accessibility_custom_action_20 = 2131361822;
    public static final int accessibility_custom_action_21 = 2131361823;
    public static final int accessibility_custom_action_22 = 2131361824;
    public static final int accessibility_custom_action_23 = 2131361825;
    public static final int accessibility_custom_action_24 = 2131361826;
    public static final int accessibility_custom_action_25 = 2131361827;
    public static final int accessibility_custom_action_26 = 2131361828;
    public static final int accessibility_custom_action_27 = 2131361829;
    public static final int accessibility_custom_action_28 = 2131361830;
    public static final int accessibility_custom_action_29 = 2131361831;
    public static final int accessibility_custom_action_3 = 2131361832;
    public static final int accessibility_custom_action_30 = 2131361833;
    public static final int accessibility_custom_action_31 = 2131361834;
    public static final int accessibility_custom_action_4 = 2131361835;
    public static final int accessibility_custom_action_5 = 2131361836;
    public static final int accessibility_custom_action_6 = 2131361837;
    public static final int accessibility_custom_action_7 = 2131361838;
    public static final int accessibility_custom_action_8 = 2131361839;
    public static final int accessibility_custom_action_9 = 2131361840;
    /**
     * A gap of 10 follows the last custom action (2131361840 to 2131361850), one of several places
     * where the values jump rather than running contiguously.
     */
    public static final int action_container = 2131361850;
    public static final int action_divider = 2131361852;
    public static final int action_image = 2131361854;
    public static final int action_text = 2131361861;
    public static final int actions = 2131361862;
    public static final int async = 2131361882;
    public static final int blocking = 2131361899;
    public static final int chronometer = 2131361942;
    public static final int dialog_button = 2131362004;
    public static final int fragment_container_view_tag = 2131362138;
    public static final int forever = 2131362135;
    public static final int icon = 2131362162;
    public static final int icon_group = 2131362163;
    public static final int info = 2131362177;
    public static final int italic = 2131362188;
    public static final int line1 = 2131362212;
    public static final int line3 = 2131362213;
    public static final int normal = 2131362324;
    public static final int notification_background = 2131362325;
    public static final int notification_main_column = 2131362326;
    public static final int notification_main_column_container = 2131362327;
    public static final int right_icon = 2131362412;
    public static final int right_side = 2131362413;
    public static final int special_effects_controller_view_tag = 2131362491;
    /**
     * The tag_ constants form their own block; callers refer to each one by name, like every other
     * entry.
     */
    public static final int tag_accessibility_actions = 2131362529;
    public static final int tag_accessibility_clickable_spans = 2131362530;
    public static final int tag_accessibility_heading = 2131362531;
    public static final int tag_accessibility_pane_title = 2131362532;
    public static final int tag_screen_reader_focusable = 2131362536;
    public static final int tag_transition_group = 2131362538;
    public static final int tag_unhandled_key_event_manager = 2131362539;
    public static final int tag_unhandled_key_listeners = 2131362540;
    public static final int text = 2131362549;
    public static final int text2 = 2131362550;
    public static final int time = 2131362572;
    public static final int title = 2131362576;
    /**
     * The three view_tree_ entries are consecutive values, 2131362665 to 2131362667.
     */
    public static final int view_tree_lifecycle_owner = 2131362665;
    public static final int view_tree_saved_state_registry_owner = 2131362666;
    public static final int view_tree_view_model_store_owner = 2131362667;
    public static final int visible_removing_fragment_view_tag = 2131362669;
}
