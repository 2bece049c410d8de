/*
 * Wraps the bridge calls for bookmarks, own resources and mutual followers as cold Observables.
 * Each subscription starts a new call on the main thread and emits one parsed value, then
 * completes. A failed call or an unparsable or empty reply errors with an ApiException.
 */
package unnamed;

import org.lorbelix.GApplication;
import org.lorbelix.persistence.CollectListResponse;
import org.lorbelix.persistence.MutualAttentionResponse;
import org.lorbelix.persistence.ResListResponse;

import java.util.function.Consumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The server calls the paged lists make. Each goes to the Dart side through LiveRoomApi, from the
 * main thread where the bridge's channel lives; the reply is parsed into one value. A failed call
 * or an empty reply ends the Observable with an ApiException.
 */
public final class ApiService {
    /** The signed-in user's bookmarked videos after lastVideoId (null: from the first), num at most. */
    public Observable<CollectListResponse> myBookmarks(String lastVideoId, int num) {
        // Captures lastVideoId and num, so the call is made with the values given when the
        // Observable was built.
        return request(callback -> LiveRoomApi.myBookmarks(lastVideoId, num, callback), CollectListResponse.class);
    }

    /** The signed-in user's own resources (images and videos). */
    public Observable<ResListResponse> myResource() {
        return request(LiveRoomApi::myResource, ResListResponse.class);
    }

    /** Page number page of the users who follow the signed-in user back. */
    public Observable<MutualAttentionResponse> mutualAttention(int page) {
        return request(callback -> LiveRoomApi.getMutualAttention(page, callback), MutualAttentionResponse.class);
    }

    /**
     * Shared by all three calls. call receives an ApiCallback wired to the subscriber, and type is
     * the Gson target class.
     */
    private static <T> Observable<T> request(Consumer<ApiCallback> call, Class<T> type) {
        return Observable.<T>create(emitter -> call.accept(new ApiCallback() {
            @Override
            public void success(String response) {
                T value;
                // Gson returns null for an empty reply and throws on malformed JSON. Both cases
                // become null, so both end in the same error.
                try {
                    value = GApplication.getGson().fromJson(response, type);
                } catch (RuntimeException e) {
                    value = null;
                }
                // After disposal nothing is emitted. The parse above still runs, but its result is
                // dropped.
                if (emitter.isDisposed()) {
                    return;
                }
                if (value == null) {
                    // The raw reply goes into the message, so a failure can be traced to what the
                    // bridge returned.
                    emitter.onError(new ApiException("unreadable reply: " + response));
                } else {
                    // One value, then completion: a subscriber never sees a second item from one
                    // call.
                    emitter.onNext(value);
                    emitter.onComplete();
                }
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                if (!emitter.isDisposed()) {
                    // The code and message are joined with a space. errorDetails is not included
                    // in the exception.
                    emitter.onError(new ApiException(errorCode + " " + errorMessage));
                }
            }
        })).subscribeOn(AndroidSchedulers.mainThread());
    }
}
