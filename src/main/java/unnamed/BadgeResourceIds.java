package unnamed;

/** Resource ids used by the Badge widget. */
public final class BadgeResourceIds {

  public static final int mtrl_badge_content_description;

  static {
    // Assigned in a static block, so callers read it at run time instead of inlining it as a
    // constant.
    mtrl_badge_content_description = 2131755010;
  }
}
