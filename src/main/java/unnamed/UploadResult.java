/*
 * Immutable AutoValue result of an upload, made only through its static factories. Only succeeded
 * takes a caller-supplied wait time; each of the three error factories stores -1, so getWaitMillis
 * returns -1 for any error status.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class UploadResult {

    public static UploadResult fatalError() {
        return new AutoValue_UploadResult(UploadResult.Status.FATAL_ERROR, -1L);
    }

    public static UploadResult invalidPayload() {
        return new AutoValue_UploadResult(UploadResult.Status.INVALID_PAYLOAD, -1L);
    }

    public static UploadResult succeeded(long waitMillis) {
        return new AutoValue_UploadResult(UploadResult.Status.OK, waitMillis);
    }

    public static UploadResult transientError() {
        return new AutoValue_UploadResult(UploadResult.Status.TRANSIENT_ERROR, -1L);
    }

    public abstract long getWaitMillis();

    public abstract UploadResult.Status getStatus();

    public enum Status {
        OK,
        TRANSIENT_ERROR,
        FATAL_ERROR,
        INVALID_PAYLOAD
    }
}
