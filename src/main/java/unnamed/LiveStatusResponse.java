/*
 * Gson fills status and error from the reply's JSON fields; a field that is absent stays null,
 * which is why status is a boxed Integer.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import org.lorbelix.persistence.GrpcError;

/**
 * The reply of broadcastStatus: the session's live status, or an error.
 */
public final class LiveStatusResponse {
    @SerializedName("status")
    public Integer status;
    @SerializedName("error")
    public GrpcError error;
}
