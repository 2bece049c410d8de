/*
 * Drives PagedListingFactory end to end against a BridgeFixture backend. It seeds 25 videos
 * bookmarked by u1, observes the factory's listing, and checks three things: a first page of 20, a
 * second page of 5 requested by the last shown id, and a refresh that fails while signed out and
 * then succeeds on retry. Arch tasks run inline and the factory gets a direct executor, so only
 * the main looper has to be idled between steps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.PagedList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.persistence.Video;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Executor;

/** The collect list of PagedListingFactory: the signed-in user's bookmarks, 20 at a time, after the last one shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagedListingFactoryTest {
    private final BridgeFixture bridge = new BridgeFixture();
    /**
     * Latest page list and refresh state pushed by the observers below.
     */
    private PagedList<Object> list;
    private NetworkState refreshState;

    @Before
    public void fetchInline() {
        PagedListingRepositoryTest.runArchTasksInline();
    }

    /**
     * Clears the shared ArchTaskExecutor delegate so the inline one never leaks into later tests,
     * then stops the bridge.
     */
    @After
    public void stop() {
        ArchTaskExecutor.getInstance().setDelegate(null);
        bridge.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pagesTheBookmarksAfterTheLastVideoAndRetriesAFailedLoad() throws Exception {
        bridge.start(true);
        for (int i = 0; i < 25; i++) {
            // The videos are owned by u2 and bookmarked by u1, and the test expects them back in
            // insertion order, v0 first.
            bridge.backend.addVideo("u2", "v" + i, 1).bookmark("u1", "v" + i);
        }
        // The cast turns the method reference into an Executor, so the factory's work runs on the
        // calling thread.
        PagedListingFactory factory = new PagedListingFactory((Executor) Runnable::run);
        // The double cast widens the element type to Object so the observers can store into the
        // PagedList<Object> field.
        Listing<Object> listing = (Listing<Object>) (Listing<?>) factory.createListing(new ListingParams(false));
        listing.getPagedList().observeForever(it -> list = it);
        listing.getRefreshState().observeForever(it -> refreshState = it);
        // Idling lets anything posted to the main looper finish before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals(20, list.size());
        assertEquals("v0", ((Video) list.get(0)).getId());

        // Touching index 19, the last of the first 20, fetches the next page; only 5 bookmarks
        // remain, so the size goes from 20 to 25.
        list.loadAround(19);
        ShadowLooper.idleMainLooper();
        assertEquals(25, list.size());
        // The second message to the dart side is keyed by the last shown id, v19, with a page size
        // of 20, not by an offset.
        assertEquals("{\"lastVideoId\":\"v19\",\"num\":20}", bridge.dart.getReceived().get(1).arguments);

        // Signed out, the refresh fails; signing back in as u1 and retrying reloads the first 20,
        // with a null error.
        bridge.backend.signIn(null);
        listing.getRefresh().invoke();
        ShadowLooper.idleMainLooper();
        assertEquals(NetworkStatus.FAILED, refreshState.getStatus());
        bridge.backend.signIn("u1");
        listing.getRetry().invoke();
        ShadowLooper.idleMainLooper();
        assertEquals(new NetworkState(NetworkStatus.SUCCESS, null, 20), refreshState);
        assertEquals(20, list.size());
    }
}
