/*
 * Supplies AgoraManager's event-handler lazy with a new EventHandlerHolder; the lazy keeps that
 * one instance, so all engines share it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class EventHandlerProvider extends Lambda<EventHandlerHolder> implements Function0<EventHandlerHolder> {
    public static final EventHandlerProvider INSTANCE = new EventHandlerProvider();

    public EventHandlerProvider() {
        super(0);
    }

    @Override
    public final EventHandlerHolder invoke() {
        return new EventHandlerHolder();
    }
}
