/*
 * Holds four fixed integer constants named for card view background colors and shadow start and
 * end colors.
 */
package unnamed;

/**
 * CardView 内置颜色
 */
public final class CardViewColors {
  public static final int cardview_dark_background = 0x7f06002e;
  public static final int cardview_light_background = 0x7f06002f;
  public static final int cardview_shadow_end_color = 0x7f060030;
  public static final int cardview_shadow_start_color = 0x7f060031;
}
