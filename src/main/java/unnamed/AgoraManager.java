/*
 * Keeps a process-wide Agora RtcEngine: setContext must run first, then setAppId picks or builds
 * the engine for an app id, and getEngine returns it, falling back to a default engine built
 * lazily from a string resource. Engines are cached per app id in engineCache, and all of them
 * share one event-handler holder, where listeners are added and removed. Settings and user state
 * are also built lazily on first use; the settings provider reads preferences through the stored
 * context and switches the state holder on. destroy tears the engines down and resets the cache,
 * the current engine and the default lazy.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import io.agora.rtc.RtcEngine;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

@SuppressLint({"StaticFieldLeak"})
public final class AgoraManager {
    public static Context appContext;
    public static RtcEngine rtcEngine;
    // One engine per app id, filled both by setAppId and by the default provider, so asking again
    // for a known id reuses its engine.
    public static final HashMap<String, RtcEngine> engineCache = new HashMap<>();



    // Not final because destroy swaps in a fresh lazy, so the default engine is built again after
    // teardown.
    public static Lazy engineLazy = LazyKt.lazy(DefaultEngineProvider.INSTANCE);
    public static final Lazy settingsLazy = LazyKt.lazy(SettingsProvider.INSTANCE);
    public static final Lazy eventHandlerLazy = LazyKt.lazy(EventHandlerProvider.INSTANCE);
    public static final Lazy stateHolderLazy = LazyKt.lazy(StateProvider.INSTANCE);

    public static final AgoraManager instance = new AgoraManager();

    // The engine chosen by setAppId wins; until one is set, or after destroy, the default engine
    // is built on the first call.
    public final RtcEngine getEngine() {
        return rtcEngine == null ? getDefaultEngine() : rtcEngine;
    }

    public final UserStateHolder getState() {
        return this.stateHolder();
    }

    public final EventHandlerHolder getEventHandler() {
        return (EventHandlerHolder) eventHandlerLazy.getValue();
    }

    public final SettingsState getSettings() {
        return getProfileSettings();
    }

    public final RtcEngine getDefaultEngine() {
        return (RtcEngine) engineLazy.getValue();
    }

    public final SettingsState getProfileSettings() {
        return (SettingsState) settingsLazy.getValue();
    }

    public final UserStateHolder stateHolder() {
        return (UserStateHolder) stateHolderLazy.getValue();
    }

    public static final Context getContext(AgoraManager manager) {
        Context context = appContext;
        if (context != null) {
            return context;
        } else {
            throw new IllegalStateException("lateinit property context has not been initialized");
        }
    }

    public final RtcEngine createEngine(String appId) {
        try {
            Context context = appContext;
            if (context == null) {
                throw new IllegalStateException("lateinit property context has not been initialized");
            }

            // Needs setContext first; passing the one shared handler holder means listeners stay
            // attached across engine switches and destroy.
            RtcEngine engine = RtcEngine.create(appContext, appId, getEventHandler());

            engine.setChannelProfile(1);
            engine.enableVideo();

            LogFileLocator logFiles = LogFileLocator.INSTANCE;
            context = appContext;
            if (context == null) {
                throw new IllegalStateException("lateinit property context has not been initialized");
            }

            engine.setLogFile(logFiles.getLogFilePath(context));
            engine.setAudioProfile(5, 4);
            return engine;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void setContext(Context context) {
        appContext = context;
    }

    public final void setAppId(String appId) {
        // An empty id is ignored and the current engine stays.
        if (appId.length() > 0) {
            RtcEngine engine = engineCache.get(appId);
            if (engine == null) {
                engine = instance.createEngine(appId);
                engineCache.put(appId, engine);
            }

            rtcEngine = engine;
        }

    }

    public final void destroy() {
        // Destroyed engines can't be used again: the next setAppId or getEngine creates a new one.
        RtcEngine.destroy();
        engineCache.clear();
        rtcEngine = null;
        engineLazy = LazyKt.lazy(DefaultEngineProvider.INSTANCE);
    }

    public final void addEventHandler(EngineEventListener handler) {
        if (handler != null) {
            instance.getEventHandler().addListener(handler);
        }

    }

    public final void removeEventHandler(EngineEventListener handler) {
        if (handler != null) {
            instance.getEventHandler().removeListener(handler);
        }

    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
