/*
 * Lets callers set a value from any thread: on the main thread the set is immediate, elsewhere it
 * is posted to the main thread. update and publish are other names for setValue.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A MutableLiveData that may be set from any thread: off the main thread the value is posted.
 */
public class LiveValue<T> extends MutableLiveData<T> {
    public LiveValue() {
        super();
    }

    public LiveValue(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        // A posted value arrives later, and of several posts made before the main thread runs only
        // the last reaches observers; getValue right after a background set may still return the
        // old value.
        if (ThreadUtil.isMainThread()) {
            super.setValue(value);
        } else {
            super.postValue(value);
        }
    }

    public void update(T value) {
        setValue(value);
    }

    public void publish(T value) {
        setValue(value);
    }
}
