/*
 * Keeps circleCount, position and positionOffset as its whole state: the pager callbacks update
 * the last two and invalidate, and onDraw derives each dot's radius and colour from them. centerX
 * lays the dots out centred in the view's actual width and serves both drawing and tap
 * hit-testing. setCircleCount does not redraw; notifyDataSetChanged or attaching to the indicator
 * requests the new layout.
 */
package org.lorbelix.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of dots, one a page, for a MagicIndicator: the current page's dot is larger and in the
 * selected colour, and while the pages scroll the dots grow and shrink with them. Tapping a dot
 * reports its index to the click listener.
 */
public final class ScaleCircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minRadius;
    private final float maxRadius;
    private final float spacing;
    private int circleCount;
    private int normalCircleColor = 0xFF888888;
    private int selectedCircleColor = 0xFFFFFFFF;
    private int position;
    private float positionOffset;
    private OnCircleClickListener circleClickListener;

    public ScaleCircleNavigator(Context context) {
        super(context);
        // Sizes are given in dp and converted to pixels: at density 2 the radii are 6 and 8 and
        // the spacing 16.
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = 3 * density;
        maxRadius = 4 * density;
        spacing = 8 * density;
    }

    public void setCircleCount(int count) {
        circleCount = count;
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    private float centerX(int index) {
        // Each dot reserves its largest diameter plus a gap between neighbours: 3 dots at density
        // 1 take 3*8 + 2*8 = 40, so in a 100-wide view the centres fall at 34, 50 and 66.
        float rowWidth = circleCount * 2 * maxRadius + Math.max(0, circleCount - 1) * spacing;
        return (getWidth() - rowWidth) / 2 + maxRadius + index * (2 * maxRadius + spacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Math.max stops zero dots from giving a negative gap; resolveSize lets the parent's spec
        // override the wanted size.
        int width = (int) (circleCount * 2 * maxRadius + Math.max(0, circleCount - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * maxRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The selected colour moves at the halfway point of a swipe: position 2 with offset 0.6
        // colours dot 3.
        int selected = positionOffset < 0.5f ? position : position + 1;
        for (int i = 0; i < circleCount; i++) {
            float radius = minRadius;
            if (i == position) {
                // The current dot shrinks and the next grows linearly with the offset; at density
                // 1 and offset 0.5 both are 3.5 pixels.
                radius = maxRadius - (maxRadius - minRadius) * positionOffset;
            } else if (i == position + 1) {
                radius = minRadius + (maxRadius - minRadius) * positionOffset;
            }
            paint.setColor(i == selected ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(centerX(i), getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null || circleCount == 0) {
            return super.onTouchEvent(event);
        }
        // Only the release reports a tap; returning true for the other actions keeps the gesture
        // coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            // The nearest centre by x wins and ties keep the lower index, so a touch anywhere in
            // the view maps to some dot.
            for (int i = 1; i < circleCount; i++) {
                if (Math.abs(event.getX() - centerX(i)) < Math.abs(event.getX() - centerX(nearest))) {
                    nearest = i;
                }
            }
            circleClickListener.onClick(nearest);
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        requestLayout();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    /** Told the index of a tapped dot. */
    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
