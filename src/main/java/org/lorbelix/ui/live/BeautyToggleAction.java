/*
 * Flips the tapped beauty button's selected state and applies it to the RTC engine, so the
 * selection flag doubles as the beauty effect's on/off state.
 */
package org.lorbelix.ui.live;

import android.view.View;

import io.agora.rtc.RtcEngine;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import unnamed.VideoPresets;

public final class BeautyToggleAction extends Lambda implements Function1 {
    public final View view;

    @Override
    public Object invoke(Object obj) {
        run((RtcEngine) obj);
        return Unit.INSTANCE;
    }

    public BeautyToggleAction(View view) {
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
        // The options come from the shared VideoPresets instance on every tap. Only the enabled
        // flag changes.
        it.setBeautyEffectOptions(view3.isSelected(), VideoPresets.instance.getBeautyOptions());
    }
}
