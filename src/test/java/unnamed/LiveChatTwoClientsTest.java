/*
 * Runs two LiveChatManager instances, owner and viewer, on two RTM clients made by
 * RtmClientManager for the same app id. It sends an emoji from the viewer and reads it from the
 * owner's message list. RtmClientManager.client is a shared static field. It is set to clientA
 * before the owner's updateChannelInfo and to clientB before the viewer's, so each manager joins
 * on its own client. Users is a do-nothing LiveUserManager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import io.agora.rtm.RtmClient;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.persistence.User;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** L7: two chat clients in one room exchange an emoji through LiveChatManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = org.lorbelix.GApplication.class)
public class LiveChatTwoClientsTest {
    /**
     * Only the id and name vary; every other constructor argument is a fixed value.
     */
    private static User user(String id, String name) {
        return new User(id, name, "a.png", null, 0, null, "8", 0L, 0, 0, 0, 0, 0, 0, 0,
                false, false, false, null, false, false, 0L);
    }

    /**
     * Both sides get the same app id, token, channel and session, so they meet in one channel;
     * only the current user differs.
     */
    private static LiveChannelInfo room(User me) {
        return new LiveChannelInfo("app1", "tk", "rtmp://s/1", "ch1", "r1", user("owner", "Ann"), me,
                1, 0, "s1", "T", true, null, null, null, Collections.<String>emptyList(), false, true);
    }

    /**
     * Every query answers null, zero or false, except two that return true.
     * shouldAcceptPeerMessage returns true, so no peer message is filtered out, and
     * isCurrentUserMuted also returns true.
     */
    static class Users implements LiveUserManager {
        public void updateChannelInfo(LiveChannelInfo channelInfo) {}
        public LiveChannelInfo getLiveChannelInfo() { return null; }
        public void setStatus(int status) {}
        public void addUid(int uid) {}
        public void removeUid(int uid) {}
        public void setUserState(int status, String account) {}
        public LiveData<java.util.Set<String>> getMutedUsers() { return null; }
        public java.util.Set<Integer> getUidSet() { return null; }
        public int getUserRole(String account) { return 0; }
        public boolean isMuted(int uid) { return false; }
        public String getAccount(String userId) { return null; }
        public void bindUser(String userId, String account) {}
        public void muteUser(String userId) {}
        public void unmuteUser(String userId) {}
        public boolean shouldAcceptPeerMessage(String userId) { return true; }
        public String getNameForIndex(int index) { return null; }
        public boolean isCurrentUserMuted() { return true; }
    }

    @Test
    public void anEmojiReachesTheOtherClient() throws Exception {
        RtmClientManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        RtmClient clientA = RtmClientManager.INSTANCE.createClientInstance("app1");
        RtmClient clientB = RtmClientManager.INSTANCE.createClientInstance("app1");
        LiveChatManager owner = new LiveChatManager(new Users());
        LiveChatManager viewer = new LiveChatManager(new Users());
        RtmClientManager.client = clientA;
        owner.updateChannelInfo(room(user("owner", "Ann")));
        // Idling the main looper lets the owner's join work finish before the shared client field
        // is switched.
        ShadowLooper.idleMainLooper();
        RtmClientManager.client = clientB;
        viewer.updateChannelInfo(room(user("u2", "Bob")));
        ShadowLooper.idleMainLooper();
        // Confirms that the viewer joined before the emoji is sent.
        assertTrue(viewer.getConnected().getValue());

        EmojiItem wave = new EmojiItem("103", "Wave", "emoji/1/103.png", null, 160, 120, false);
        // The emoji is sent together with its category. Its width of 160 is checked on arrival, to
        // show that the size travels along with the id.
        viewer.sendEmoji(new EmojiCategory("1", "Faces", "i.png", Collections.singletonList(wave)), wave);
        ShadowLooper.idleMainLooper();
        List<BaseMessage> ownerSees = owner.getMessages().getValue();
        // The newest message is the last in the list; the cast expects it to be the emoji's
        // ChatMessage.
        ChatMessage emoji = (ChatMessage) ownerSees.get(ownerSees.size() - 1);
        assertEquals("103", emoji.getEmoji().getId());
        assertEquals(160, emoji.getEmoji().getWidth());
    }
}
