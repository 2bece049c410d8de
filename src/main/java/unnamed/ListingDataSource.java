/*
 * Each load posts loading to its state LiveData and subscribes to loadPage. On success it clears
 * any stored retry, posts SUCCESS with the page size, and hands the page to the paging callback.
 * On error it stores a Runnable that repeats the same call and posts FAILED with a count of 0.
 * Results arrive on whatever thread loadPage emits on, so every state change uses postValue.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import java.util.List;
import java.util.concurrent.Executor;

import io.reactivex.Observable;

/**
 * A paged list source whose pages come from loadPage: the first page has the key null, each later
 * one the key that nextKey gives; a page shorter than asked for is the last. It keeps the state of
 * the first load (initialLoad) and of the later ones (loadMore), and the load that failed last,
 * which retry runs again on the retry executor. The list only grows at its end.
 */
public abstract class ListingDataSource extends PageKeyedDataSource<Object, Object> {
    private final Executor retryExecutor;
    private final MutableLiveData<NetworkState> initialLoad = new MutableLiveData<>();
    private final MutableLiveData<NetworkState> loadMore = new MutableLiveData<>();
    /**
     * Written by the load callbacks, which may run on any thread, and read by retry; volatile
     * makes the latest write visible there.
     */
    private volatile Runnable retry;

    public ListingDataSource(Executor retryExecutor) {
        this.retryExecutor = retryExecutor;
    }

    /** The page with the given key, of size items at most. */
    protected abstract Observable<List<Object>> loadPage(Object key, int size);

    /** The key of the page after the given full page. */
    protected abstract Object nextKey(Object key, List<Object> page);

    public LiveData<NetworkState> getInitialLoad() {
        return initialLoad;
    }

    public LiveData<NetworkState> getLoadMore() {
        return loadMore;
    }

    /** Runs the load that failed last once more; does nothing when none failed. */
    public void retry() {
        // Taking the Runnable and clearing the field before running it means each failure is rerun
        // at most once; a second retry before the rerun fails again does nothing.
        Runnable failed = retry;
        retry = null;
        if (failed != null) {
            retryExecutor.execute(failed);
        }
    }

    @Override
    public void loadInitial(LoadInitialParams<Object> params, LoadInitialCallback<Object, Object> callback) {
        initialLoad.postValue(NetworkState.Companion.loading());
        loadMore.postValue(NetworkState.Companion.loading());
        // No scheduler is set here, so both callbacks run on the thread loadPage emits on.
        loadPage(null, params.requestedLoadSize).subscribe(page -> {
            retry = null;
            NetworkState loaded = new NetworkState(NetworkStatus.SUCCESS, null, page.size());
            initialLoad.postValue(loaded);
            loadMore.postValue(loaded);
            // The previous key is always null, so the paging library never asks for a page before
            // this one.
            callback.onResult(page, null, keyAfter(null, page, params.requestedLoadSize));
        }, error -> {
            retry = () -> loadInitial(params, callback);
            NetworkState failed = new NetworkState(NetworkStatus.FAILED, error, 0);
            initialLoad.postValue(failed);
            loadMore.postValue(failed);
        });
    }

    @Override
    public void loadAfter(LoadParams<Object> params, LoadCallback<Object, Object> callback) {
        loadMore.postValue(NetworkState.Companion.loading());
        loadPage(params.key, params.requestedLoadSize).subscribe(page -> {
            retry = null;
            loadMore.postValue(new NetworkState(NetworkStatus.SUCCESS, null, page.size()));
            callback.onResult(page, keyAfter(params.key, page, params.requestedLoadSize));
        }, error -> {
            retry = () -> loadAfter(params, callback);
            loadMore.postValue(new NetworkState(NetworkStatus.FAILED, error, 0));
        });
    }

    @Override
    public void loadBefore(LoadParams<Object> params, LoadCallback<Object, Object> callback) {
    }

    /**
     * With a size of 20, a page of 12 items gives null and loading stops, while a page of 20 gives
     * nextKey(key, page). If that full page was in fact the last, the next load returns 0 items,
     * and 0 < 20 ends the list.
     */
    private Object keyAfter(Object key, List<Object> page, int size) {
        return page.size() < size ? null : nextKey(key, page);
    }
}
