/*
 * Toggles the tapped mute button's selected state and mutes or unmutes the local audio stream to
 * match, so the selected flag is the mute state.
 */
package org.lorbelix.ui.live;

import android.view.View;

import io.agora.rtc.RtcEngine;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class MuteAudioAction extends Lambda implements Function1 {
    public final View view;

    @Override
    public Object invoke(Object obj) {
        run((RtcEngine) obj);
        return Unit.INSTANCE;
    }

    public MuteAudioAction(View view) {
        super(1);
        this.view = view;
    }

    public final void run(RtcEngine it) {
        Intrinsics.checkNotNullParameter(it, "it");
        View view = this.view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        View view2 = this.view;
        Intrinsics.checkNotNullExpressionValue(view2, "view");
        view.setSelected(!view2.isSelected());
        View view3 = this.view;
        Intrinsics.checkNotNullExpressionValue(view3, "view");
        // Selected means muted: the first tap on an unselected button selects it and mutes the
        // local audio.
        it.muteLocalAudioStream(view3.isSelected());
    }
}
