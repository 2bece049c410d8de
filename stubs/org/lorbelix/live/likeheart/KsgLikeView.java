// Stand-in for KsgLikeView, the floating-hearts like animation view (not served by any registry), in
// the package its callers name. setHeartDrawables gives the hearts to pick from; each
// startAnimation() lets one randomly picked heart rise from the bottom centre along a random curve,
// fading out, and removes it when it is done.
package org.lorbelix.live.likeheart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.Random;

public class KsgLikeView extends FrameLayout {
    private static final long DURATION_MS = 2500L;

    private final Random random = new Random();
    private int[] heartDrawables = new int[0];

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeartDrawables(int... drawableIds) {
        heartDrawables = drawableIds == null ? new int[0] : drawableIds.clone();
    }

    /** Sends one heart up; does nothing before setHeartDrawables. */
    public void startAnimation() {
        if (heartDrawables.length == 0) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), heartDrawables[random.nextInt(heartDrawables.length)]);
        if (drawable == null) {
            return;
        }
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(drawable);
        final int heartWidth = Math.max(drawable.getIntrinsicWidth(), 1);
        final int heartHeight = Math.max(drawable.getIntrinsicHeight(), 1);
        addView(heart, new LayoutParams(heartWidth, heartHeight));

        final float width = getWidth();
        final float height = getHeight();
        final float startX = (width - heartWidth) / 2f;
        final float startY = height - heartHeight;
        final float endX = random.nextFloat() * Math.max(width - heartWidth, 0f);
        final float control1X = random.nextFloat() * Math.max(width - heartWidth, 0f);
        final float control1Y = height * (0.5f + random.nextFloat() / 2f);
        final float control2X = random.nextFloat() * Math.max(width - heartWidth, 0f);
        final float control2Y = height * random.nextFloat() / 2f;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float u = 1f - t;
            // Cubic Bezier from the bottom centre to the top edge.
            heart.setX(u * u * u * startX + 3 * u * u * t * control1X + 3 * u * t * t * control2X + t * t * t * endX);
            heart.setY(u * u * u * startY + 3 * u * u * t * control1Y + 3 * u * t * t * control2Y);
            heart.setAlpha(u);
            float scale = Math.min(1f, 0.4f + t * 3f);
            heart.setScaleX(scale);
            heart.setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        animator.start();
    }
}
