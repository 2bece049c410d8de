/*
 * The paging library calls create for every new list, including after each invalidation. Each call
 * builds a fresh RetrySource on the shared retry executor and publishes it, so observers of
 * getSourceLiveData always reach the newest source.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import java.util.concurrent.Executor;

/**
 * Makes a new source of the bookmarked videos for each (re)load of the list and publishes it, so
 * that the listing's states and actions follow the current source.
 */
public class ListingDataSourceFactory extends DataSource.Factory<Object, Object> {
    private final Executor retryExecutor;
    private final MutableLiveData<ListingDataSource> sourceLiveData = new MutableLiveData<>();

    public ListingDataSourceFactory(Executor retryExecutor) {
        this.retryExecutor = retryExecutor;
    }

    @Override
    public DataSource<Object, Object> create() {
        ListingDataSource source = new RetrySource(retryExecutor, false);
        // postValue lets create run off the main thread; observers see the new source slightly
        // later.
        sourceLiveData.postValue(source);
        return source;
    }

    public MutableLiveData<ListingDataSource> getSourceLiveData() {
        return sourceLiveData;
    }
}
