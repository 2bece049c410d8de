/*
 * Two public boolean flags, toggle and show, which are false until set.
 */
package unnamed;

/**
 * Arguments of the Dart call showKeyboard.
 */
public class KeyboardParams {
    public boolean toggle;
    public boolean show;
}
