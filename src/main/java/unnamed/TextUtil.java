/*
 * Strips foreground and background colour spans from editable text in place, leaving the
 * characters and all other spans as they are.
 */
package unnamed;

import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Text helpers of the text editor platform view.
 */
public final class TextUtil {

    /**
     * Clears the text and background colours that came in with the typed or pasted text, so that
     * the field shows all of it in its own style. Other spans (such as the keyboard's composing
     * span) stay.
     */
    public static void processText(CharSequence text) {
        // A plain String or any other non-Spannable text has no spans to strip and is left
        // untouched.
        if (!(text instanceof Spannable)) {
            return;
        }
        Spannable spannable = (Spannable) text;
        for (ForegroundColorSpan span : spannable.getSpans(0, spannable.length(), ForegroundColorSpan.class)) {
            spannable.removeSpan(span);
        }
        for (BackgroundColorSpan span : spannable.getSpans(0, spannable.length(), BackgroundColorSpan.class)) {
            spannable.removeSpan(span);
        }
    }
}
