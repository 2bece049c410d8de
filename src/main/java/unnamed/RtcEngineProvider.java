/*
 * Callers pass a function that receives the engine instead of holding the engine themselves.
 */
package unnamed;

import io.agora.rtc.RtcEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Gives the room's engine to code that has no engine of its own (the video grid).
 */
public interface RtcEngineProvider {
    void useEngine(Function1<? super RtcEngine, Unit> f);
}
