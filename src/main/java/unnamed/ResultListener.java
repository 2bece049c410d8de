package unnamed;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.TransportScheduleCallback;

/**
 * Receives the outcome of an Event. The failure callback also gets the error.
 */
public interface ResultListener<T> {
    void onSuccess(Event<T> result);

    void onFailure(Event<T> result, TransportScheduleCallback error);
}
