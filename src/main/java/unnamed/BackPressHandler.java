/*
 * Gives a part of the screen first refusal on Back.
 */
package unnamed;

/**
 * A screen part that gets the first chance at Back; true means it handled it.
 */
public interface BackPressHandler {
    boolean onBackPressed();
}
