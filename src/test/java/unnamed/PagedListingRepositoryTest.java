/*
 * Tests the paging under PagedListingRepository against an in-memory Store that logs every page
 * number asked for and can be set to fail. load() builds the repository with a direct executor and
 * a page size of 20, then observes the paged list, refresh state and network state into fields.
 * runArchTasksInline makes every LiveData and paging task synchronous, so each assertion can
 * follow its call directly. The tests cover loading on demand up to a short last page, retrying a
 * failed first or later load, and a refresh that starts over from page 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.paging.PagedList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/** The paging base under PagedListingRepository: pages on demand, load states, retry and refresh. */
@RunWith(RobolectricTestRunner.class)
public class PagedListingRepositoryTest {
    private final Store store = new Store();
    /**
     * Filled by load(); the other three fields always hold the latest value each observer
     * received.
     */
    private Listing<Object> listing;
    private PagedList<Object> list;
    private NetworkState refreshState;
    private NetworkState networkState;

    @Before
    public void loadInline() {
        runArchTasksInline();
    }

    /** Runs LiveData's and paging's background and main-thread tasks at once, on the test thread. */
    static void runArchTasksInline() {
        // The delegate replaces ArchTaskExecutor's default for the whole process, so each test's
        // @After must reset it to null. isMainThread answering true keeps LiveData's main-thread
        // checks from throwing on the test thread.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
    }

    @After
    public void restore() {
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private void load() {
        // The lambda gives the page size of 20, and Runnable::run makes the repository fetch on
        // the calling thread.
        listing = new PagedListingRepository(Runnable::run, store).load(() -> 20);
        listing.getPagedList().observeForever(it -> list = it);
        listing.getRefreshState().observeForever(it -> refreshState = it);
        listing.getNetworkState().observeForever(it -> networkState = it);
    }

    @Test
    public void pagesLoadOnDemandUntilAShortPage() {
        store.items = 45;
        load();
        assertEquals(20, list.size());
        assertEquals(new NetworkState(NetworkStatus.SUCCESS, null, 20), refreshState);
        // Index 19 ends page 0 and fetches page 1 (items 20 to 39). Index 39 fetches page 2, which
        // holds only 5 of the 45 items and is reported as SUCCESS with a count of 5.
        list.loadAround(19);
        assertEquals(40, list.size());
        list.loadAround(39);
        assertEquals(45, list.size());
        assertEquals(new NetworkState(NetworkStatus.SUCCESS, null, 5), networkState);
        // After a short page the end is known, so touching the last item fetches nothing and the
        // log stays 0, 1, 2.
        list.loadAround(44);
        assertEquals(Arrays.asList(0, 1, 2), store.pages);
        assertEquals("item44", list.get(44));
    }

    @Test
    public void aFailedFirstLoadIsRetriedOnce() {
        store.items = 30;
        store.failing = true;
        load();
        assertEquals(NetworkStatus.FAILED, refreshState.getStatus());
        assertEquals("offline", refreshState.getError().getMessage());
        store.failing = false;
        // Retry asks for page 0 again. The second retry comes after a success and fetches nothing,
        // so the log is 0, 0.
        listing.getRetry().invoke();
        assertEquals(new NetworkState(NetworkStatus.SUCCESS, null, 20), refreshState);
        assertEquals(20, list.size());
        listing.getRetry().invoke();
        assertEquals(Arrays.asList(0, 0), store.pages);
    }

    @Test
    public void aFailedLaterLoadKeepsTheFirstPageAndIsRetried() {
        store.items = 30;
        load();
        store.failing = true;
        // A page 1 failure shows only on networkState; refreshState keeps the first load's SUCCESS
        // and the first 20 items stay.
        list.loadAround(19);
        assertEquals(NetworkStatus.FAILED, networkState.getStatus());
        assertEquals(NetworkStatus.SUCCESS, refreshState.getStatus());
        store.failing = false;
        listing.getRetry().invoke();
        assertEquals(30, list.size());
        // Retry fetches page 1 again, which holds the last 10 of the 30 items.
        assertEquals(new NetworkState(NetworkStatus.SUCCESS, null, 10), networkState);
    }

    @Test
    public void refreshLoadsAgainFromTheFirstPageWithANewSource() {
        store.items = 30;
        load();
        PagedList<Object> first = list;
        list.loadAround(19);
        store.items = 5;
        // Refresh discards the old list and starts from page 0 with a new PagedList. The store now
        // has 5 items, so the log becomes 0, 1, 0.
        listing.getRefresh().invoke();
        assertEquals(5, list.size());
        assertEquals(new NetworkState(NetworkStatus.SUCCESS, null, 5), refreshState);
        assertEquals(Arrays.asList(0, 1, 0), store.pages);
        assertNotSame(first, list);
    }

    private static final class Store implements LocalDataStore {
        final List<Integer> pages = new ArrayList<>();
        int items;
        boolean failing;

        @Override
        public Observable<List<Object>> loadPage(ListingRequest request, int page, int pageSize) {
            // Each call is logged before the failure check, so failed requests also appear in
            // pages.
            pages.add(page);
            if (failing) {
                return Observable.error(new IOException("offline"));
            }
            List<Object> result = new ArrayList<>();
            // Page p covers indexes p*size up to min(items, (p+1)*size), end excluded. With 45
            // items and size 20, page 2 gives item40 to item44; a page past the end comes back
            // empty.
            for (int i = page * pageSize; i < Math.min(items, (page + 1) * pageSize); i++) {
                result.add("item" + i);
            }
            return Observable.just(result);
        }
    }
}
