package org.lorbelix.base;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * Keeps an optional map of cached views and empties it when the fragment's view is destroyed, so
 * entries from the old view hierarchy are not reused.
 */
public abstract class BaseFragment extends Fragment {
    public void clearCachedViews() {
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }

    public HashMap cachedViews;
}
