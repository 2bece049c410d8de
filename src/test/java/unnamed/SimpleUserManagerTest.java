/*
 * Seeds a BridgeFixture's backend with users and asks SimpleUserManager for them. The number of
 * requests the Dart side received tells server asks apart from cache hits. ask runs the main
 * looper before any assertion, and each test uses its own user ids.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.persistence.SimpleUser;
import org.lorbelix.persistence.SimpleUserManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/** P6's SimpleUserManager: users asked of the server through userInfoSimple, then served from its cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleUserManagerTest {
    private final BridgeFixture bridge = new BridgeFixture();

    @After
    public void stop() {
        bridge.stop();
    }

    /**
     * Subscribes first and then idles the main looper, so work posted there during the ask has run
     * before the caller asserts.
     */
    private static <T> TestObserver<T> ask(Observable<T> users) {
        TestObserver<T> observer = users.test();
        ShadowLooper.idleMainLooper();
        return observer;
    }

    @Test
    public void aUserIsAskedForOnceAndThenComesFromTheCache() {
        bridge.start(true);
        bridge.backend.addUser("c1", "Cid");
        SimpleUser cid = new SimpleUser("c1", "https://media.invalid/avatar/c1.jpg", "Cid");
        // Three asks for c1 but only one request: the first reaches the server, and the later ones
        // are answered from the cache.
        ask(SimpleUserManager.INSTANCE.getUserById("c1")).assertValue(cid);
        ask(SimpleUserManager.INSTANCE.getUserById("c1")).assertValue(cid);
        ask(SimpleUserManager.INSTANCE.getUsersCacheFirst(Collections.singletonList("c1"))).assertValue(Collections.singletonList(cid));
        assertEquals(1, bridge.dart.getReceived().size());
    }

    @Test
    public void unknownUsersAreLeftOutOrAnError() {
        bridge.start(true);
        bridge.backend.addUser("d1", "Dee");
        // The unknown id is left out of the list rather than failing the whole ask; a single
        // unknown id, below, is an error instead.
        ask(SimpleUserManager.INSTANCE.getUsers(Arrays.asList("d1", "nobody")))
                .assertValue(Collections.singletonList(new SimpleUser("d1", "https://media.invalid/avatar/d1.jpg", "Dee")));
        ask(SimpleUserManager.INSTANCE.getUserById("nobody")).assertErrorMessage("load user error");
        ask(SimpleUserManager.INSTANCE.getUsersCacheFirst(Arrays.asList("d1", "nobody2")));
        // One request per ask: the cache-first ask still reaches the server because nobody2 is not
        // cached.
        assertEquals(3, bridge.dart.getReceived().size());
    }
}
