/*
 * Audience view of a live room built on AudienceBaseFragment. Once its view exists it hides the
 * resource button and its loading indicator and shows the like button, and it empties its view
 * cache when the view goes away.
 */
package org.lorbelix.ui.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AudienceFragment extends AudienceBaseFragment {
    public HashMap viewCache;

    /**
     * viewCache may still be null when nothing was cached, so clearing is skipped then.
     */
    @Override
    public void clearCachedViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * This runs after view creation and again after every configuration change, so the buttons
     * keep this state.
     */
    public final void updateActionButtons() {
        View resource = getBinding().actionGroup.resource;
        Intrinsics.checkNotNullExpressionValue(resource, "binding.actionGroup.resource");
        resource.setVisibility(View.GONE);
        View resourceLoading = getBinding().actionGroup.resourceLoading;
        Intrinsics.checkNotNullExpressionValue(resourceLoading, "binding.actionGroup.resourceLoading");
        resourceLoading.setVisibility(View.GONE);
        View like = getBinding().actionGroup.like;
        Intrinsics.checkNotNullExpressionValue(like, "binding.actionGroup.like");
        like.setVisibility(View.VISIBLE);
    }

    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        // super runs first so the visibility set afterwards is the last applied for the new
        // configuration.
        super.onConfigurationChanged(configuration);
        updateActionButtons();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied after the base class has torn down its views.
        clearCachedViews();
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        updateActionButtons();
    }
}
