/*
 * Shows a dialog as a sheet that sits at the bottom of the screen, layered on the parent's window
 * setup. After the parent sizes and places the window, this class re-applies bottom-center gravity
 * and, optionally, a slide animation. When orientationAware is set, landscape moves the sheet to
 * the end edge and picks an orientation-aware slide style. A touch listener on a chosen view
 * tracks a vertical drag in dragStartY and dragOffset. The root view follows the finger down, and
 * on release the sheet is either dismissed or snapped back. The view cache is emptied when the
 * view is destroyed.
 */
package org.lorbelix.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import java.util.HashMap;

import org.galrino.gtvapp.R;

public class BottomSheetFragment extends DialogContainerFragment {

    public boolean orientationAware;
    /**
     * Raw screen Y of the finger at ACTION_DOWN; every move is measured from it.
     */
    public int dragStartY;
    /**
     * Pixels dragged since the last down, kept between events so the up handler can judge the
     * release.
     */
    public int dragOffset;
    public HashMap viewCache;

    /**
     * Same body as the parent's, but it clears this class's own viewCache field, which hides the
     * parent's field of the same name.
     */
    @Override
    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Lets the user drag the sheet down; releasing it past a third of its height dismisses it,
     * otherwise it snaps back.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void installDragListener(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // With no root view the listener returns false, so the touch is not consumed.
                View root = getView();
                if (root != null) {
                    View it = root;
                    int rawY = (int)event.getRawY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            dragStartY = (int)event.getRawY();
                            break;
                        // Up: with height 900, an offset of 300 or more calls dismiss() and keeps
                        // the translation; a smaller positive offset snaps back to 0; zero or upward
                        // leaves it untouched.
                        case MotionEvent.ACTION_UP:
                            if (dragOffset > 0) {
                                int offset = dragOffset;
                                if (offset >= it.getHeight() / 3) {
                                    dismiss();
                                    break;
                                }
                            } else {
                                break;
                            }

                            it.setTranslationY(0.0F);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // A drag upward gives a negative offset, which moves nothing.
                            dragOffset = rawY - dragStartY;
                            if (dragOffset > 0) {
                                it.setTranslationY((float)dragOffset);
                            }
                            break;
                        default:
                    }

                    // Consuming the down event keeps the following move and up events coming to
                    // this listener.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Subclasses can return false to leave the window animation as the parent set it.
     */
    public boolean useSlideAnimation() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            if (window != null) {
                window.setGravity(gravity);
                Resources resources = this.getResources();
                boolean isLandscape;
                if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    isLandscape = true;
                } else {
                    isLandscape = false;
                }

                if (this.useSlideAnimation()) {
                    window.setWindowAnimations(this.orientationAware ? R.style.Theme_SlideWithOrientation : R.style.Theme_Slide);
                }

                // In landscape an orientation-aware sheet sits at the end edge
                window.setGravity(this.orientationAware && isLandscape ? Gravity.END | Gravity.CENTER_VERTICAL : gravity);
            }


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }
}
