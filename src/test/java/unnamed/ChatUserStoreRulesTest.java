/*
 * Exercises the shared ChatUserStore singleton: a user counts as logged in only when the current
 * user's id is not empty, muting is kept per user id and undone by unmuteUser, and each invite
 * state holds 0 until markPending sets it to 1 and clearPending clears it. The last test covers
 * how EmojiImageBinder.accountToUserId derives a user id from an account name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.persistence.User;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules of the room user state that the chat and the invite rows rest on. */
@RunWith(RobolectricTestRunner.class)
public class ChatUserStoreRulesTest {
    /**
     * The store is a singleton shared by every test, so its state outlives a single test.
     */
    private final ChatUserStore store = ChatUserStore.INSTANCE;

    @After
    public void tearDown() {
        // Reset after every test so that a current user, a mute or a pending invite cannot leak
        // into the next test.
        store.reset();
    }

    @Test
    public void loginFollowsTheCurrentUsersId() {
        assertFalse(store.isLoggedIn());
        // A user with an empty id still counts as logged out.
        store.setCurrentUser(new User("", "Guest", null, null, 0, null, "0", 0L, 0, 0, 0, 0, 0, 0, 0,
                false, false, false, null, false, false, 0L));
        assertFalse(store.isLoggedIn());
        store.setCurrentUser(new User("u2", "Bob", null, null, 0, null, "8", 0L, 0, 0, 0, 0, 0, 0, 0,
                false, false, false, null, false, false, 0L));
        assertTrue(store.isLoggedIn());
        assertTrue(store.isCurrentUser("u2"));
        assertFalse(store.isCurrentUser("u1"));
    }

    @Test
    public void hiddenChatOfAUserComesBackWhenRemoved() {
        store.muteUser("u3");
        assertTrue(store.isUserMuted("u3"));
        store.unmuteUser("u3");
        assertFalse(store.isUserMuted("u3"));
    }

    @Test
    public void anInviteIsPendingUntilItsReplyClearsIt() {
        ChatUserStore.InviteStates invites = store.getInviteStates();
        // A user never touched reads 0; markPending makes it 1.
        assertEquals(Integer.valueOf(0), invites.getInviteState("u4").getValue());
        invites.markPending("u4");
        assertTrue(invites.isPending("u4"));
        assertEquals(Integer.valueOf(1), invites.getInviteState("u4").getValue());
        invites.clearPending("u4");
        assertFalse(invites.isPending("u4"));
    }

    @Test
    public void accountsNameTheirUser() {
        // "5e59_2" drops the part from the underscore and gives "5e59", an account without an
        // underscore comes back whole, and the visitor account is checked only for its prefix.
        assertEquals("5e59", EmojiImageBinder.accountToUserId("5e59_2"));
        assertEquals("5e59", EmojiImageBinder.accountToUserId("5e59"));
        assertTrue(EmojiImageBinder.accountToUserId("visitor_81").startsWith("visitor"));
    }
}
