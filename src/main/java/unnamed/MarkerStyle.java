/*
 * Parses a whitespace-separated style string into three int codes: marker type, fill and position.
 * Words outside the four known keyword sets are ignored. When several words from one set appear,
 * the word listed first in that set's constant wins, not the word written first. "auto" or "none"
 * settle the type on their own, with no fill; otherwise dot-shape and fill words are combined, and
 * each defaults when absent.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Set;
import java.util.regex.Pattern;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

/**
 * Style of an emphasis marker, parsed from a whitespace-separated list of keywords.
 */
public final class MarkerStyle {
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");

    public static final ImmutableSet<String> AUTO_NONE_VALUES = ImmutableSet.of("auto", "none");
    public static final ImmutableSet<String> DOT_SHAPE_VALUES = ImmutableSet.of("dot", "sesame", "circle");
    public static final ImmutableSet<String> FILL_VALUES = ImmutableSet.of("filled", "open");
    public static final ImmutableSet<String> POSITION_VALUES = ImmutableSet.of("after", "before", "outside");
    /**
     * These codes fill the public fields; type, fill and position each have their own numbering,
     * so the same int means different things in different fields.
     */
    private static final int AUTO = -1;
    private static final int NONE = 0;
    private static final int CIRCLE = 1;
    private static final int DOT = 2;
    private static final int SESAME = 3;
    private static final int NO_FILL = 0;
    private static final int FILLED = 1;
    private static final int OPEN = 2;
    private static final int OUTSIDE = -2;
    private static final int BEFORE = 1;
    private static final int AFTER = 2;


    /**
     * The type of the marker.
     */
    public final int type;

    /**
     * The filling of the marker.
     */
    public final int fill;

    /**
     * The position of the marker. Defaults to {@link #OUTSIDE}
     */
    public final int position;

    /**
     * Stores the codes as given, without checking that they are among the constants above.
     */
    public MarkerStyle(int type, int fill, int position) {
        this.type = type;
        this.fill = fill;
        this.position = position;
    }

    /**
     * Null, empty or all-whitespace input returns null rather than a default style.
     */
    @Nullable
    public static MarkerStyle parse(@Nullable String styleInput) {
        if (styleInput == null) {
            return null;
        }
        styleInput = styleInput.trim();
        if (styleInput.isEmpty()) {
            return null;
        }
        String[] values = TextUtils.split(styleInput, WHITESPACE_PATTERN);
        // Copying into a set drops repeated words, so "dot dot" parses the same as "dot".
        return parseValues(ImmutableSet.copyOf(values));
    }

    public static MarkerStyle parseValues(ImmutableSet<String> setValues) {
        // Sets.intersection iterates in POSITION_VALUES order, so "before after" gives AFTER. With
        // no position word, the default "outside" gives OUTSIDE. Only a remaining "before" gives
        // BEFORE.
        int position =
                Iterables.getFirst(Sets.intersection(POSITION_VALUES, setValues), "outside")
                             .equals("after") ? AFTER :
                        Iterables.getFirst(Sets.intersection(POSITION_VALUES, setValues), "outside")
                                       .equals("outside") ? OUTSIDE :
                                BEFORE;
        Set<String> markerTypes = Sets.intersection(AUTO_NONE_VALUES, setValues);
        if (!markerTypes.isEmpty()) {
            // For "none auto", the first element in AUTO_NONE_VALUES order is "auto", so the type
            // is AUTO.
            String typeValue = markerTypes.iterator().next();
            int type =
                         typeValue.equals("none") ? NONE : AUTO;
            return new MarkerStyle(type, NO_FILL, position);
        } else { // Dot shape.
            Set<String> fillValues = Sets.intersection(FILL_VALUES, setValues);
            Set<String> shapeValues = Sets.intersection(DOT_SHAPE_VALUES, setValues);

            if (fillValues.isEmpty() && shapeValues.isEmpty()) {
                // No markers specified.
                return new MarkerStyle(AUTO, NO_FILL, position);
            } else {
                // A missing fill word defaults to filled; when both "filled" and "open" are
                // present, "filled" wins.
                int fill =
                        Iterables.getFirst(fillValues, "filled").equals("open") ? OPEN :
                                        FILLED;
                // For example, "open sesame after" gives type SESAME, fill OPEN and position
                // AFTER, while "open" alone defaults the shape to CIRCLE.
                int type =
                        Iterables.getFirst(shapeValues, "circle").equals("dot") ? DOT :
                                Iterables.getFirst(shapeValues, "circle").equals("sesame") ? SESAME :
                                                CIRCLE;
                return new MarkerStyle(type, fill, position);
            }
        }
    }

}
