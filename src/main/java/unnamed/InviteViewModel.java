/*
 * Loads the invited room, converts the reply into a broadcast room, and posts Success or Error to
 * result for the screen to observe.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.lorbelix.GApplication;

/**
 * Joins the session a co-host invite names: loads the room as a broadcaster and posts it, or the
 * error. A user who is live in a room of their own (current) ends it once the invited room is
 * loaded, since they leave it to join the other.
 */
public final class InviteViewModel extends ViewModel {
    /** The role of a broadcaster when loading a room. */
    private static final int ROLE_BROADCASTER = 1;

    /**
     * setValue is used in both callbacks, so the API has to call back on the main thread.
     */
    private final MutableLiveData<Result<LiveChannelInfo>> result = new MutableLiveData<>();

    public LiveData<Result<LiveChannelInfo>> getResult() {
        return result;
    }

    public void join(String sessionId, LiveChannelInfo current) {
        LiveRoomApi.getLiveRoomChannelInfo(ROLE_BROADCASTER, sessionId, new ApiCallback() {
            @Override
            public void success(String body) {
                // A null or empty body counts as no room and ends in the generic failure.
                CreateRoomResponse response = body == null || body.isEmpty() ? null
                        : GApplication.getGson().fromJson(body, CreateRoomResponse.class);
                // Built up front so that every failing path posts the same exception, carrying the
                // server's error when there is one.
                ApiException failure = new ApiException("no room in the reply");
                if (response != null && response.error != null) {
                    failure.setError(response.error);
                } else if (response != null) {
                    // A reply that cannot be turned into a broadcast room also falls through to
                    // the failure.
                    LiveChannelInfo room = TranscodingLayouts.INSTANCE.toBroadcastRoom(response);
                    if (room != null) {
                        // The old session is ended only after the new room is ready, so a failed
                        // join leaves the user live in their own room.
                        if (current != null) {
                            LiveRoomApi.broadcastInfo(current.getSessionId(), true, new String[0], 0, 0, null);
                        }
                        result.setValue(new Success<>(room));
                        // Returns so that success is posted once and the failure below is skipped.
                        return;
                    }
                }
                result.setValue(new Result.Error(failure));
            }

            @Override
            public void error(String code, String message, Object details) {
                // Only the code goes into the error body; details are not used.
                ErrorBody error = new ErrorBody();
                error.code = code;
                ApiException failure = new ApiException(message);
                failure.setError(error);
                result.setValue(new Result.Error(failure));
            }
        });
    }
}
