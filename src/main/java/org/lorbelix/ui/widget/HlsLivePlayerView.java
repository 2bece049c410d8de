/*
 * Adds only the three-argument constructor, passing context, attributes and default style
 * unchanged to PlayerView; all behaviour is PlayerView's.
 */
package org.lorbelix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The player view of an HLS viewer's screen: ExoPlayer's PlayerView, shown from XML or code.
 */
public class HlsLivePlayerView extends PlayerView {
    public HlsLivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
