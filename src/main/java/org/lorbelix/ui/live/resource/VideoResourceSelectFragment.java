/*
 * Video tab of the resource picker: inherits the image tab's listing and view handling, supplies
 * ListingParams(true) for its listing, and clears its own view cache when its view is destroyed.
 */
package org.lorbelix.ui.live.resource;

import java.util.HashMap;

import unnamed.ListingParams;

public final class VideoResourceSelectFragment extends ImageResourceSelectFragment {

    public HashMap viewCache;

    @Override
    public void clearCachedViews() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public ListingParams createListingParams() {
        return new ListingParams(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }
}
