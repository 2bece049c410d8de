/*
 * Reads System.currentTimeMillis: epoch milliseconds, which jump if the device clock is reset.
 */
package unnamed;

/**
 * Stands in for the clock value that FlagsProvider supplies.
 */
public final class WallClock {
    public static long now() {
        return System.currentTimeMillis();
    }
}
