package unnamed;

import android.content.Context;

import io.agora.rtc.RtcEngine;

public final class DefaultEngineProvider extends fr3<RtcEngine> implements vp3<RtcEngine> {
    public static final DefaultEngineProvider INSTANCE = new DefaultEngineProvider();

    public DefaultEngineProvider() {
        super(0);
    }

    @Override
    public final RtcEngine invoke() {

        Context context = AgoraManager.getContext(AgoraManager.instance);
        String appId = context.getString(R.string.private_app_id);
        RtcEngine rtcEngine = AgoraManager.createEngine(AgoraManager.instance, appId);
        AgoraManager.getEngineCache(AgoraManager.instance).put(appId, rtcEngine);
        return rtcEngine;
    }
}
