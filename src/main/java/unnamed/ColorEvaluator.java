/*
 * Blends two ARGB colors for Android property animations. Red, green and blue are converted to
 * linear light with a 2.2 power curve, mixed linearly, and converted back; alpha is mixed
 * directly. The evaluator keeps no state, so one shared instance is exposed.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator<Integer> {
    public final static ColorEvaluator INSTANCE = new ColorEvaluator();

    public static ColorEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int start = startValue;

        float startA = (((start >> 24) & 0xff) / 255.0f);

        float startR = (float) Math.pow(((start >> 16) & 0xff) / 255.0f, 2.2d);
        float startG = (float) Math.pow(((start >> 8) & 0xff) / 255.0f, 2.2d);
        float startB = (float) Math.pow((start & 0xff) / 255.0f, 2.2d);

        int end = endValue;

        float endA = (((end >> 24) & 0xff) / 255.0f);

        float endR = (float) Math.pow(((end >> 16) & 0xff) / 255.0f, 2.2d);
        float endG = (float) Math.pow(((end >> 8) & 0xff) / 255.0f, 2.2d);
        float endB = (float) Math.pow((end & 0xff) / 255.0f, 2.2d);


        // Mixing in linear light and raising back by 1/2.2 brightens midpoints: halfway from black
        // to white gives 0.5^(1/2.2) ≈ 0.73, so 186 per channel instead of 128.
        float r = (float) Math.pow(startR + (endR - startR) * fraction, 1 / 2.2d) * 255;
        float g = (float) Math.pow(startG + (endG - startG) * fraction, 1 / 2.2d) * 255;
        float b = (float) Math.pow(startB + (endB - startB) * fraction, 1 / 2.2d) * 255;

        float a = startA + (endA - startA) * fraction;

        // A rounded alpha of 128 or more sets the sign bit after the shift; the int is still a
        // valid ARGB color.
        int alpha = Math.round(a * 255) << 24;
        int color = alpha;
        color |= Math.round(r) << 16;
        color |= Math.round(g) << 8;
        color |= Math.round(b);
        return color;
    }


}
