package org.lorbelix.ui.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Audience layout that always hides the resource buttons and shows the like button.
 */
public final class AudienceFragment extends AudienceBaseFragment {
    public HashMap viewCache2;

    @Override
    public void clearCachedViews() {
        HashMap hashMap = this.viewCache2;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Visibility 8 is GONE and 0 is VISIBLE. This runs after view creation and again after every
     * configuration change, so the buttons keep this state.
     */
    public final void updateActionButtons() {
        View view = getBinding().actionGroup.resource;
        Intrinsics.checkNotNullExpressionValue(view, "binding.actionGroup.resource");
        view.setVisibility(8);
        View view2 = getBinding().actionGroup.resourceLoading;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.actionGroup.resourceLoading");
        view2.setVisibility(8);
        View view3 = getBinding().actionGroup.like;
        Intrinsics.checkNotNullExpressionValue(view3, "binding.actionGroup.like");
        view3.setVisibility(0);
    }

    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        updateActionButtons();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared only after the parent has torn the view down.
        clearCachedViews();
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        updateActionButtons();
    }
}
