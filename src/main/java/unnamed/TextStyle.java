/*
 * Holds mutable style values whose defaults come from the field initialisers; colours are packed
 * ARGB ints as android.graphics.Color defines them.
 */
package unnamed;

import android.graphics.Color;

/**
 * The look of one kind of text in the text editor platform view: text colour, background colour,
 * font size (in the units of TextView.setTextSize) and font weight. A new style is black text of
 * size 14 on no background.
 */
public class TextStyle {
    private int color = Color.BLACK;
    private int backgroundColor = Color.TRANSPARENT;
    private float fontSize = 14f;
    /**
     * Starts at 400; the value is kept as given, with no range check here.
     */
    private int fontWeight = 400;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontWeight(int fontWeight) {
        this.fontWeight = fontWeight;
    }
}
