/*
 * Callback taking an event's source, name, parameter Bundle and timestamp.
 */
package unnamed;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String source, String name, Bundle params, long timestamp);
}
