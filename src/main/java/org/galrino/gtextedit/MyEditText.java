/*
 * Extends EditText to draw its own hint with a separate style, report selection changes to an
 * owning platform view, and resize its height to the text. The hint is painted in onDraw only
 * while the text is empty, using hintStyle for color and size. onTextChanged forces a layout pass
 * and then adjusts the layout params height to the laid-out text plus one line.
 */
package org.galrino.gtextedit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

import unnamed.TextStyle;
import unnamed.TextEditPlatformView;
import unnamed.TextUtil;

public final class MyEditText extends EditText {

    public String hintText;
    /**
     * Must be set whenever hintText is non-empty, because onDraw reads its color and font size.
     */
    public TextStyle hintStyle;

    public TextEditPlatformView parent;

    /**
     * Converts dp to pixels with the system display density, e.g. 14 dp at density 2.0 gives 28
     * px.
     */
    public final float dpToPx(float f) {
        Resources system = Resources.getSystem();
        return f * system.getDisplayMetrics().density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getText().toString().length() == 0 && this.hintText != null) {
            String thisHintText = hintText;
            if (thisHintText.length() > 0) {
                Rect bounds = canvas != null ? canvas.getClipBounds() : null;
                Paint textPaint = new Paint();
                textPaint.setColor(hintStyle.getColor());
                textPaint.setTextSize(dpToPx((float)hintStyle.getFontSize()));
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextAlign(Paint.Align.LEFT);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                float ascent = fm.top;
                float descent = fm.bottom;

                // Subtracting half of top and half of bottom centers the glyph box on the clip
                // bounds, e.g. top -20 and bottom 5 put the baseline 7.5 px below the center.
                float baseLine = (float)bounds.centerY() - ascent / 2 - descent / 2;

                if (canvas != null) {
                    canvas.drawText(this.hintText, (float)bounds.left, baseLine, textPaint);
                }
            }
        }

        // The hint is drawn before the normal drawing, so the widget's own content is painted over
        // it.
        super.onDraw(canvas);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused)
        {
            // Selection is turned on when focus arrives and is never turned off here.
            setTextIsSelectable(true);
        }

    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        TextEditPlatformView viewControl = this.parent;
        if (viewControl != null)
        {
            // Lets the owning platform view react to cursor or selection moves.
            viewControl.notifySelectionChanged();
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (text != null && text.length() > 0)
        {
            TextUtil.processText(text);
        }

       // Running the pre-draw pass first makes getLayout() reflect the new text before its height
       // is read.
       this.onPreDraw();
        Layout layout = this.getLayout();
        int height = layout.getHeight();
        // grow or shrink the view to fit the laid out text plus one line
        if (this.getLayoutParams() != null && Math.abs(this.getLayoutParams().height - (height + this.getLineHeight())) > 10)
        {
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            if (layoutParams != null)
            {
                layoutParams.height = height + this.getLineHeight();
            }

        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    public final String get_hintText() {
        return this.hintText;
    }

    public final void set_hintText( String hintText) {
        this.hintText = hintText;
    }

    public final TextStyle get_hintStyle() {
        return this.hintStyle;
    }

    public final void set_hintStyle( TextStyle hintStyle) {
        this.hintStyle = hintStyle;
    }

    public final TextEditPlatformView get_parent() {
        return this.parent;
    }

    public final void set_parent( TextEditPlatformView parent) {
        this.parent = parent;
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
