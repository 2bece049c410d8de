/*
 * Player view that adds to HlsLivePlayerView only its constructors and an empty ad-overlay array.
 * The two shorter constructors delegate to the three-argument one with null attributes or a
 * defStyleAttr of 0, so all view setup happens in the parent.
 */
package org.lorbelix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HlsCustomPlayerView extends HlsLivePlayerView {

    // ExoPlayer's AdViewProvider default (no overlay views); ExoPlayer 2.14 has only getAdOverlayInfos.
    @Deprecated
    public View[] getAdOverlayViews() {
        // A new empty array on each call, so callers get no overlay views.
        return new View[0];
    }

    public HlsCustomPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public HlsCustomPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HlsCustomPlayerView(Context context) {
        this(context, (AttributeSet) null, 0);
    }
}
