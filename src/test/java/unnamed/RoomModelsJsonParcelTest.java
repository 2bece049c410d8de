/*
 * Round-trips the room, user and emoji models. Gson parses a CreateRoomResponse through
 * ResponseTypeToken. A LiveChannelInfo is put in a Bundle, flattened to a Parcel and read back
 * with the test's class loader. An EmojiCategory goes through its CREATOR, and EmojiConfig is
 * parsed from the bundled asset file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.persistence.User;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** P6: the room, user and emoji models through Gson and through a Parcel, as the screens pass them. */
@RunWith(RobolectricTestRunner.class)
public class RoomModelsJsonParcelTest {
    /**
     * The fixture has nested users with vip as a string, an empty streamUrl beside a fallback, a
     * tags array and a nested error code.
     */
    private static final String ROOM_JSON = "{\"appId\":\"app1\",\"channelName\":\"ch1\",\"token\":\"tk\","
            + "\"streamUrl\":\"\",\"fallbackStreamUrl\":\"rtmp://s/1\",\"roomUid\":\"r1\","
            + "\"owner\":{\"userid\":\"u1\",\"nickname\":\"Ann\",\"vip\":\"9\"},"
            + "\"self\":{\"userid\":\"u2\",\"nickname\":\"Bob\",\"vip\":\"8\"},"
            + "\"liveType\":1,\"broadcastId\":\"s1\",\"title\":\"T\",\"isLive\":true,"
            + "\"tags\":[\"s2\"],\"isLss\":true,\"roomMode\":0,"
            + "\"error\":{\"code\":\"10009\"}}";

    /**
     * Only the id and nickname vary; the other constructor values are fixed.
     */
    private static User user(String id, String name) {
        return new User(id, name, "a.png", null, 0, null, "8", 0L, 0, 0, 0, 0, 0, 0, 0,
                false, false, false, null, false, false, 0L);
    }

    @Test
    public void roomReplyParsesWithItsTypeToken() {
        CreateRoomResponse response = new Gson().fromJson(ROOM_JSON, new ResponseTypeToken().getType());
        assertEquals("ch1", response.channelName);
        assertEquals("", response.streamUrl);
        assertEquals("rtmp://s/1", response.fallbackStreamUrl);
        // The JSON key userid reads back through getId().
        assertEquals("u1", response.owner.getId());
        assertEquals("Bob", response.self.getNickname());
        assertEquals(Collections.singletonList("s2"), response.tags);
        assertTrue(response.isLss);
        assertEquals("10009", response.error.getCode());
    }

    @Test
    public void roomTravelsInABundleWithWhatTheScreensSet() {
        LiveChannelInfo info = new LiveChannelInfo("app1", "tk", "rtmp://s/1", "ch1", "r1",
                user("u1", "Ann"), user("u2", "Bob"), 1, 0, "s1", "T", true, null, "c.jpg", null,
                Arrays.asList("s2", "s3"), true, false);
        // Values set after construction must survive the parcel as well.
        info.setCoverUri(Uri.parse("content://x/1"));
        info.setFrontCamera(false);
        info.setBroadcast(true);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CHANNEL_INFO", info);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Reading with the test's class loader is what lets the nested LiveChannelInfo be rebuilt
        // from the Bundle.
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        LiveChannelInfo copy = read.getParcelable("CHANNEL_INFO");
        assertEquals("app1", copy.getAppId());
        assertEquals("r1", copy.getRoomId());
        assertEquals("s1", copy.getSessionId());
        assertEquals("Ann", copy.getOwner().getNickname());
        // getAccount gives the second user's id, and getRelatedRooms gives the list passed in.
        assertEquals("u2", copy.getAccount());
        assertEquals(Arrays.asList("s2", "s3"), copy.getRelatedRooms());
        assertTrue(copy.isHls());
        assertFalse(copy.isPortrait());
        assertEquals(Uri.parse("content://x/1"), copy.getCoverUri());
        assertFalse(copy.isFrontCamera());
        assertTrue(copy.isBroadcast());
    }

    @Test
    public void emojiCategoryKeepsItsItemsThroughAParcel() {
        EmojiItem item = new EmojiItem("101", "Smile", "emoji/1/101.png", null, 120, 80, false);
        EmojiCategory category = new EmojiCategory("1", "Faces", "icon.png", Collections.singletonList(item));
        Parcel parcel = Parcel.obtain();
        category.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        EmojiCategory copy = EmojiCategory.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Equality holds after the round trip, nested item list included.
        assertEquals(category, copy);
        assertEquals("Smile", copy.getEmojis().get(0).getDescription());
    }

    @Test
    public void emojiConfigParsesTheBundledFileAndRefusesBadText() throws Exception {
        String json = new String(readAsset("emoji_config.json"), "UTF-8");
        EmojiConfig config = EmojiConfig.Companion.parse(json);
        assertEquals(1, config.getVersion());
        // In the asset, the third item of the first category has id 103 and width 160.
        EmojiItem wave = config.getEmojis().get(0).getEmojis().get(2);
        assertEquals("103", wave.getId());
        assertEquals(160, wave.getWidth());
        // Empty text and malformed JSON both give null rather than throwing.
        assertNull(EmojiConfig.Companion.parse(""));
        assertNull(EmojiConfig.Companion.parse("{not json"));
    }

    private static byte[] readAsset(String name) throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // root.
        return java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/assets", name));
    }
}
