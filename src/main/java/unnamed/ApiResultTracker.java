/*
 * Collects per-API connection outcomes and completes one task after every awaited key has
 * reported. Each onResult call stores the result and message, counts pendingCount down and sets
 * hasFailure if the result failed. When the count reaches zero, the task fails with an
 * AvailabilityException built from all results if any result failed; otherwise it succeeds with
 * the message map.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;
import java.util.Set;

public final class ApiResultTracker {
    public ArrayMap<ApiKey<?>, ConnectionResult> results;
    public ArrayMap<ApiKey<?>, String> messages;
    public TaskCompletionSource<Map<ApiKey<?>, String>> taskCompletionSource;
    /**
     * Must be set to the number of expected onResult calls before the first one arrives; a
     * repeated key overwrites its map entries but still decrements the count.
     */
    public int pendingCount;
    public boolean hasFailure;

    public final void onResult(ApiKey<?> key, ConnectionResult result, String message) {

        this.results.put(key, result);
        this.messages.put(key, message);
        --this.pendingCount;
        if (!result.isSuccess()) {
            this.hasFailure = true;
        }

        AvailabilityException exception;
        // Complete only once every pending key has reported
        if (this.pendingCount == 0) {
            if (this.hasFailure) {
                exception = new AvailabilityException(this.results);
                this.taskCompletionSource.setException(exception);
                return;
            }

            this.taskCompletionSource.setResult(this.messages);
        }

    }

    public final Set<ApiKey<?>> getKeys() {
        return this.results.keySet();
    }
}
