/*
 * Engine action applied through useEngine when a broadcaster view is created. It turns on dual
 * stream mode and configures the low stream.
 */
package org.lorbelix.ui.live;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class DualStreamSetup extends Lambda implements Function1 {
    public static final DualStreamSetup instance = new DualStreamSetup();

    @Override
    public Object invoke(Object obj) {
        run((RtcEngine) obj);
        return Unit.INSTANCE;
    }

    public DualStreamSetup() {
        super(1);
    }

    /**
     * Shared stateless action. It makes the local user a broadcaster.
     */
    public final void run(RtcEngine it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.enableDualStreamMode(true);
        // The low stream is set to 320 by 180 at 5 frames per second and bitrate 140, through a
        // raw engine parameter string.
        it.setParameters("{\"che.video.lowBitRateStreamParameter\":{\"width\":320,\"height\":180,\"frameRate\":5,\"bitRate\":140}}");
        it.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
    }
}
