/*
 * Builds the default engine for AgoraManager's lazy: it reads the app id from a string resource
 * through the stored context, creates the engine and caches it under that id, so a later setAppId
 * with the same id reuses it.
 */
package unnamed;

import android.content.Context;

import io.agora.rtc.RtcEngine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.galrino.gtvapp.R;

public final class DefaultEngineProvider extends Lambda<RtcEngine> implements Function0<RtcEngine> {
    public static final DefaultEngineProvider INSTANCE = new DefaultEngineProvider();

    public DefaultEngineProvider() {
        super(0);
    }

    @Override
    public final RtcEngine invoke() {

        Context context = AgoraManager.getContext(AgoraManager.instance);
        String appId = context.getString(R.string.private_app_id);
        RtcEngine rtcEngine = AgoraManager.instance.createEngine(appId);
        AgoraManager.engineCache.put(appId, rtcEngine);
        return rtcEngine;
    }
}
