/*
 * Holds the single flag that Dart sends to turn GSS playback on or off.
 */
package unnamed;

/**
 * Arguments of the Dart call setIsEnableGss.
 */
public class GssEnableParams {
    public boolean enabled;
}
