/*
 * Scans the inserted text and builds a copy only once it finds a line break, copying the part
 * before the break and then appending each later character that is not a break.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * A comment is one line: line breaks typed or pasted into it are dropped.
 */
public final class CommentInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        // Example: pasting "a\r\nb" inserts "ab"; a lone "\n" becomes an empty string, so nothing
        // is inserted.
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c == '\n' || c == '\r') {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        // null keeps the input as it is.
        return kept;
    }
}
