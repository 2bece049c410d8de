/*
 * The paging library calls create for every new source, for the first load and after each
 * invalidate. Each time, the new PageDataSource is posted to sourceLiveData, which RefreshAction
 * reads to invalidate the current source.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import java.util.concurrent.Executor;

/**
 * Makes a new PageDataSource over the store for each (re)load of the list and publishes it, so that
 * the listing's states and actions follow the current source.
 */
public class SourceFactory extends DataSource.Factory<Object, Object> {
    private final Executor retryExecutor;
    private final LocalDataStore dataStore;
    private final ListingRequest request;
    /**
     * Holds the latest source; null until create first runs.
     */
    private final MutableLiveData<PageDataSource> sourceLiveData = new MutableLiveData<>();

    public SourceFactory(Executor retryExecutor, LocalDataStore dataStore, ListingRequest request) {
        this.retryExecutor = retryExecutor;
        this.dataStore = dataStore;
        this.request = request;
    }

    @Override
    public DataSource<Object, Object> create() {
        PageDataSource source = new PageDataSource(retryExecutor, dataStore, request);
        // postValue works from any thread but delivers on the main thread later, so observers may
        // briefly still see the previous source.
        sourceLiveData.postValue(source);
        return source;
    }

    public MutableLiveData<PageDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
