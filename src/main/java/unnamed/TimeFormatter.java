/*
 * Formats integers for display with fixed US formatting, so the digits and the decimal point do
 * not change with the device locale.
 */
package unnamed;

import java.util.Locale;

/**
 * Texts of the room screens' action bars: a time in seconds as a clock, and the member count.
 */
public final class TimeFormatter {
    public static final TimeFormatter instance = new TimeFormatter();

    /** 75 gives "01:15", 3725 gives "1:02:05"; a negative time shows as "00:00". */
    public final String formatTimeLeft(int seconds) {
        int time = Math.max(seconds, 0);
        int hours = time / 3600;
        // For 3725, 3725 % 3600 is 125 and 125 / 60 gives 2 minutes; 3725 % 60 leaves 5 seconds.
        int minutes = time % 3600 / 60;
        int rest = time % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, rest);
    }

    /** Below 1000 as it is; 1234 gives "1.2K", 2500000 gives "2.5M". */
    public final String formatMemberCount(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1000000) {
            // Float division keeps the fraction, so 1000 shows as 1.0K and never as 1K.
            return String.format(Locale.US, "%.1fK", count / 1000f);
        }
        return String.format(Locale.US, "%.1fM", count / 1000000f);
    }
}
