/*
 * A keyed paging source: loadPage fetches one page of bookmarks from the API for a given key and
 * size, and nextKey takes the key of the following page from the last video of that page.
 */
package unnamed;

import org.lorbelix.persistence.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import io.reactivex.Observable;

/**
 * The signed-in user's bookmarked videos, page after page; the key of a page is the id of the last
 * video before it. With useMainThread, a failed load is retried on the main thread instead of on
 * the executor.
 */
public class RetrySource extends ListingDataSource {
    public RetrySource(Executor retryExecutor, boolean useMainThread) {
        // The method reference turns runOnMainThread into an Executor, so both choices fit the
        // same parameter.
        super(useMainThread ? ThreadUtil::runOnMainThread : retryExecutor);
    }

    @Override
    protected Observable<List<Object>> loadPage(Object key, int size) {
        // A missing video list becomes an empty page instead of null.
        return ApiClient.service.myBookmarks((String) key, size).map(response ->
                response.getVideos() == null ? new ArrayList<>() : new ArrayList<Object>(response.getVideos()));
    }

    @Override
    protected Object nextKey(Object key, List<Object> page) {
        // Reads the last element, so the page must not be empty and its items must be Video.
        return ((Video) page.get(page.size() - 1)).getId();
    }
}
