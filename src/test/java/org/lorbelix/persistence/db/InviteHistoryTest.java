/*
 * Tests the invite-history DAO on the app's database. Before each test the shared GDatabase
 * instance is closed and cleared, then opened anew, and it is cleared again afterwards. Writes are
 * awaited to completion on the io scheduler. Reads come from getLastInviteItems, whose first
 * emission is the current fifteen newest items, newest first, and which emits again after each
 * change.
 */
package org.lorbelix.persistence.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

/** L9's invite history in the app's database: insert, the 15 newest, delete all. */
@RunWith(RobolectricTestRunner.class)
public class InviteHistoryTest {
    private InviteLiveItemDao dao;

    @Before
    public void open() {
        // An earlier test's app (the invite sheet) may have left its database open.
        close();
        dao = GDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).inviteLiveItemDao();
    }

    /**
     * Closing and setting INSTANCE to null makes the next getInstance build a new database. open
     * also calls this so that it starts from a closed state.
     */
    @After
    public void close() {
        if (GDatabase.INSTANCE != null) {
            GDatabase.INSTANCE.close();
            GDatabase.INSTANCE = null;
        }
    }

    /**
     * Blocks until the row is written, so that the read which follows sees it.
     */
    private void insert(String userId, long time) {
        dao.insert(new InviteLiveItem(userId, time)).subscribeOn(Schedulers.io()).blockingAwait();
    }

    private static List<String> ids(List<InviteLiveItem> items) {
        List<String> ids = new ArrayList<>();
        for (InviteLiveItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void keepsTheFifteenNewestInvitesNewestFirstAndDeletesAll() {
        // The times are 1000 to 1019, so the fifteen newest run from user19 (1019) down to user5
        // (1005).
        for (int i = 0; i < 20; i++) {
            insert("user" + i, 1000 + i);
        }
        List<String> newest = ids(dao.getLastInviteItems().blockingFirst());
        assertEquals(15, newest.size());
        assertEquals("user19", newest.get(0));
        assertEquals("user5", newest.get(14));

        // user3 at time 5000 becomes the newest. The list still holds fifteen, so user5 drops off
        // the end and user6 is last.
        insert("user3", 5000);
        newest = ids(dao.getLastInviteItems().blockingFirst());
        assertEquals(15, newest.size());
        assertEquals("user3", newest.get(0));
        assertEquals("user6", newest.get(14));

        // After deleteAll, the next emission is an empty list.
        dao.deleteAll().subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(0, dao.getLastInviteItems().blockingFirst().size());
    }

    @Test
    public void theHistoryIsSentAgainWhenAnInviteIsAdded() throws InterruptedException {
        // Subscribing before any insert makes the first emission an empty list; the insert then
        // causes a second emission.
        TestSubscriber<List<InviteLiveItem>> history = dao.getLastInviteItems().test();
        history.awaitCount(1);
        insert("user1", 1);
        history.awaitCount(2);
        history.assertValueAt(0, List::isEmpty);
        assertEquals("user1", history.values().get(1).get(0).getId());
        history.dispose();
    }
}
