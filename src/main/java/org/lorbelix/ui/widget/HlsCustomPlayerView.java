package org.lorbelix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HlsCustomPlayerView extends HlsLivePlayerView {

    // ExoPlayer's AdViewProvider default (no overlay views); ExoPlayer 2.14 has only getAdOverlayInfos.
    @Deprecated
    public View[] getAdOverlayViews() {
        return new View[0];
    }

    public HlsCustomPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Bits set in mask select the default value for attrs (2) and defStyleAttr (4).
    public HlsCustomPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public HlsCustomPlayerView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and sets defStyleAttr to 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public HlsCustomPlayerView(Context context) {
        // Mask 6 is 2 plus 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }
}
