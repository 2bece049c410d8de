/*
 * Holds a grid of cell views in a RelativeLayout. The cells are tracked in an int-keyed sparse map
 * and an ordered list of keys. All three are emptied together when the grid is cleared or the view
 * leaves its window.
 */
package org.lorbelix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public final class VideoGridContainer extends RelativeLayout {

    public final SparseArray<ViewGroup> cellViews = new SparseArray<>(4);

    public final List<Integer> cellOrder = new ArrayList<>(4);

    public VideoGridContainer(final Context context) {
        super(context);
    }

    public VideoGridContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoGridContainer(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empties the children, the map and the order list at once, so the two collections stay in
     * step with what is laid out.
     */
    public final void clearGrid() {
        removeAllViews();
        cellViews.clear();
        cellOrder.clear();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearGrid();
    }
}
