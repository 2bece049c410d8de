/*
 * Loads a request's pages from a LocalDataStore, numbering them from 0. A null key stands for the
 * first page, and each next key is the current number plus one.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Executor;

import io.reactivex.Observable;

/**
 * The pages of a request as a LocalDataStore gives them; the key is the page number.
 */
public class PageDataSource extends ListingDataSource {
    private final LocalDataStore dataStore;
    private final ListingRequest request;

    public PageDataSource(Executor retryExecutor, LocalDataStore dataStore, ListingRequest request) {
        super(retryExecutor);
        this.dataStore = dataStore;
        this.request = request;
    }

    @Override
    protected Observable<List<Object>> loadPage(Object key, int size) {
        // The first load has no key, so page 0 is requested; a non-null key must be an Integer or
        // the cast throws.
        return dataStore.loadPage(request, key == null ? 0 : (Integer) key, size);
    }

    @Override
    protected Object nextKey(Object key, List<Object> page) {
        // The page's contents are not checked, so even an empty page yields a next key; null gives
        // 1 and 1 gives 2.
        return key == null ? 1 : (Integer) key + 1;
    }
}
