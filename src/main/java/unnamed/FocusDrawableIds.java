/*
 * Holds two int constants, focus_inner and focus_outer, one apart.
 */
package unnamed;

public final class FocusDrawableIds {
    public static final int focus_inner = 2130837507;
    public static final int focus_outer = 2130837508;
}
