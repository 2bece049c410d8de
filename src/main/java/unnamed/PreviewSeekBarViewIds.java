/*
 * Holds a sorted table of named int ids, all distinct, running from 2131361808 at
 * accessibility_action_clickable_span up to 2131362676 at wrap_content. The names are ordered by
 * character code, and the values rise with that order while skipping some numbers along the way.
 * Two preview seek bar ids are set in the static initializer rather than at their declarations.
 * That places them among the other values in the sequence but changes how code reads them.
 */
package unnamed;

/**
 * Fixed int ids, one per name. Every field except the two preview seek bar ids is a compile-time
 * constant, so its value is copied into each class that reads it. A changed value only reaches
 * classes recompiled against it.
 */
public final class PreviewSeekBarViewIds {
    /**
     * The lowest value in the table; the accessibility custom action ids follow straight after it,
     * from 2131361809.
     */
    public static final int accessibility_action_clickable_span = 2131361808;
    /**
     * Values rise with the names in string order, not numeric order. After _0 at 2131361809 comes
     * _1, then _10 through _19, then _2 at 2131361821. An id cannot be computed as the _0 id plus
     * the index.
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
    /**
     * The run ends here with _9 at 2131361840, so the 32 actions from _0 to _31 fill every number
     * from 2131361809 to 2131361840 without a gap.
     */
    public static final int accessibility_custom_action_9 = 2131361840;
    /**
     * The sequence also has gaps, such as 2131361841 before action_bar, so no id can be derived
     * from its neighbour.
     */
    public static final int action_bar = 2131361842;
    /**
     * From action_bar to action_bar_title the ids run consecutively from 2131361842 to 2131361848.
     * The next name, action_container, then skips 2131361849.
     */
    public static final int action_bar_activity_content = 2131361843;
    public static final int action_bar_container = 2131361844;
    public static final int action_bar_root = 2131361845;
    public static final int action_bar_spinner = 2131361846;
    public static final int action_bar_subtitle = 2131361847;
    public static final int action_bar_title = 2131361848;
    public static final int action_container = 2131361850;
    public static final int action_context_bar = 2131361851;
    public static final int action_divider = 2131361852;
    /**
     * action_divider at 2131361852 and action_image at 2131361854 leave one number between them,
     * and action_mode_close_button and action_text do the same with 2131361859 and 2131361861.
     */
    public static final int action_image = 2131361854;
    public static final int action_menu_divider = 2131361855;
    public static final int action_menu_presenter = 2131361856;
    public static final int action_mode_bar = 2131361857;
    public static final int action_mode_bar_stub = 2131361858;
    public static final int action_mode_close_button = 2131361859;
    public static final int action_text = 2131361861;
    public static final int actions = 2131361862;
    public static final int activity_chooser_view_content = 2131361863;
    public static final int add = 2131361864;
    /**
     * add at 2131361864 and alertTitle at 2131361875 are eleven apart, a far wider skip than the
     * single ones among the action ids.
     */
    public static final int alertTitle = 2131361875;
    public static final int async = 2131361882;
    public static final int blocking = 2131361899;
    public static final int buttonPanel = 2131361914;
    public static final int checkbox = 2131361935;
    public static final int checked = 2131361936;
    public static final int chronometer = 2131361942;
    public static final int content = 2131361968;
    public static final int contentPanel = 2131361969;
    public static final int custom = 2131361982;
    public static final int customPanel = 2131361983;
    public static final int decor_content_parent = 2131361993;
    public static final int default_activity_button = 2131361994;
    public static final int dialog_button = 2131362004;
    public static final int edit_query = 2131362027;
    public static final int expand_activities_button = 2131362109;
    public static final int expanded_menu = 2131362110;
    public static final int forever = 2131362135;
    public static final int group_divider = 2131362148;
    public static final int home = 2131362159;
    public static final int icon = 2131362162;
    public static final int icon_group = 2131362163;
    public static final int image = 2131362168;
    public static final int info = 2131362177;
    public static final int italic = 2131362188;
    public static final int line1 = 2131362212;
    /**
     * line1 and line3 hold adjacent ids, 2131362212 and 2131362213, because no line2 sits between
     * them in this table.
     */
    public static final int line3 = 2131362213;
    /**
     * listMode comes before list_item because an uppercase M has a lower character code than the
     * underscore, and their ids 2131362215 and 2131362216 follow that order.
     */
    public static final int listMode = 2131362215;
    public static final int list_item = 2131362216;
    public static final int message = 2131362276;
    public static final int multiply = 2131362313;
    public static final int none = 2131362323;
    public static final int normal = 2131362324;
    public static final int notification_background = 2131362325;
    public static final int notification_main_column = 2131362326;
    public static final int notification_main_column_container = 2131362327;
    /**
     * off and on are adjacent and distinct, 2131362328 and 2131362329; no id in the table is zero
     * or negative.
     */
    public static final int off = 2131362328;
    public static final int on = 2131362329;
    public static final int parentPanel = 2131362355;
    /**
     * Declared without an initializer and set in the static block, so this field and the next are
     * not constant expressions. They are read at run time instead of inlined, and cannot serve as
     * switch case labels.
     */
    public static final int previewSeekBarMorphViewId;
    /**
     * Overlay is Morph plus one, at 2131362373, and progress_circular follows at 2131362375,
     * leaving 2131362374 unused here. Because both fields are read at run time, a change in the
     * static block reaches their readers without recompiling those readers, unlike the constants.
     */
    public static final int previewSeekBarOverlayViewId;
    public static final int progress_circular = 2131362375;
    public static final int progress_horizontal = 2131362376;
    public static final int radio = 2131362394;
    public static final int right_icon = 2131362412;
    public static final int right_side = 2131362413;
    public static final int screen = 2131362428;
    public static final int scrollIndicatorDown = 2131362430;
    public static final int scrollIndicatorUp = 2131362431;
    public static final int scrollView = 2131362432;
    public static final int search_badge = 2131362435;
    public static final int search_bar = 2131362436;
    public static final int search_button = 2131362437;
    public static final int search_close_btn = 2131362438;
    public static final int search_edit_frame = 2131362441;
    public static final int search_go_btn = 2131362442;
    public static final int search_mag_icon = 2131362446;
    public static final int search_plate = 2131362447;
    public static final int search_src_text = 2131362448;
    public static final int search_voice_btn = 2131362449;
    public static final int select_dialog_listview = 2131362450;
    public static final int shortcut = 2131362470;
    public static final int spacer = 2131362484;
    public static final int split_action_bar = 2131362494;
    public static final int src_atop = 2131362498;
    public static final int src_in = 2131362499;
    public static final int src_over = 2131362500;
    public static final int submenuarrow = 2131362516;
    public static final int submit_area = 2131362517;
    public static final int tabMode = 2131362526;
    public static final int tag_accessibility_actions = 2131362529;
    public static final int tag_accessibility_clickable_spans = 2131362530;
    public static final int tag_accessibility_heading = 2131362531;
    public static final int tag_accessibility_pane_title = 2131362532;
    public static final int tag_screen_reader_focusable = 2131362536;
    public static final int tag_transition_group = 2131362538;
    public static final int tag_unhandled_key_event_manager = 2131362539;
    public static final int tag_unhandled_key_listeners = 2131362540;
    public static final int text = 2131362549;
    /**
     * text2 comes before textSpacerNoButtons because the digit 2 sorts before an uppercase S, and
     * 2131362550 and 2131362552 keep that order with one number skipped.
     */
    public static final int text2 = 2131362550;
    public static final int textSpacerNoButtons = 2131362552;
    public static final int textSpacerNoTitle = 2131362553;
    public static final int time = 2131362572;
    public static final int title = 2131362576;
    /**
     * titleDividerNoCustom comes before title_template for the same reason as listMode, with ids
     * 2131362577 and 2131362581.
     */
    public static final int titleDividerNoCustom = 2131362577;
    public static final int title_template = 2131362581;
    public static final int topPanel = 2131362588;
    public static final int unchecked = 2131362639;
    public static final int uniform = 2131362640;
    public static final int up = 2131362643;
    /**
     * The highest value in the table, because w is the latest initial letter among the names.
     */
    public static final int wrap_content = 2131362676;

    static {
        // Both values sit in the same rising sequence as the constants, just below
        // progress_circular.
        previewSeekBarMorphViewId = 2131362372;
        // The static initializer runs once, when the class is first initialized, so both fields
        // hold these values before any other class reads them.
        previewSeekBarOverlayViewId = 2131362373;
    }
}
