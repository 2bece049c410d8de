/*
 * Holds one integer constant, focus_diameter, as a static field.
 */
package unnamed;

public final class FocusDimens {
    public static final int focus_diameter = 2131165389;
}
