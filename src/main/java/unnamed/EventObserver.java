/*
 * Adapts a plain function to observe LiveData of ConsumableValue, so a value that LiveData
 * delivers again to a new observer is not acted on a second time.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observes one-shot events: the function gets each value once, a value already consumed (or null)
 * is skipped.
 */
public final class EventObserver<T> implements Observer<ConsumableValue<T>> {
    public final Function1<? super T, Unit> onEvent;

    public EventObserver(Function1<? super T, Unit> onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public void onChanged(ConsumableValue<T> event) {
        T value = event != null ? event.consume() : null;
        if (value != null) {
            this.onEvent.invoke(value);
        }
    }
}
