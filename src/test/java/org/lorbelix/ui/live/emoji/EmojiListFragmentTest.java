/*
 * Tests the emoji picker against the data EmojiManager loads for the application. Before each
 * test, openRoom waits until both the new and the old emoji lists are non-empty, then attaches a
 * Room fragment that records every pick as a string. open shows the picker on the room's child
 * fragment manager, and tapFirst forces one pager page into existence, lays out its list and
 * clicks the first row. The recorded string's shape shows which callback fired: category icon plus
 * item name, or group name plus url name.
 */
package org.lorbelix.ui.live.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import org.galrino.gtvapp.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmojiCategory;
import unnamed.EmojiGroup;
import unnamed.EmojiItem;
import unnamed.EmojiListPair;
import unnamed.EmojiManager;
import unnamed.EmojiSelectionListener;
import unnamed.EmojiUrl;

/**
 * L10: the emoji picker a viewer opens from the room (AudienceBaseFragment shows EmojiListFragment
 * on its child fragment manager): a tab and a page per emoji category, then per emoji group, from
 * the data EmojiManager loaded at start; a pick goes to the room fragment and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiListFragmentTest {
    /**
     * Created fresh in openRoom for every test, so picks never carry over.
     */
    private Room room;

    /** The room fragment, which sends the picks as chat. */
    public static final class Room extends Fragment implements EmojiSelectionListener {
        final List<String> picks = new ArrayList<>();

        @Override
        public void onEmojiItemSelected(EmojiCategory emojiClass, EmojiItem emojiItem) {
            picks.add(emojiClass.getIcon() + " " + emojiItem.getName());
        }

        @Override
        public void onEmojiUrlSelected(EmojiGroup emojiInfo, EmojiUrl emojiUrl) {
            picks.add(emojiInfo.getName() + " " + emojiUrl.getName());
        }
    }

    @Before
    public void openRoom() {
        // GApplication.onCreate started the load of the bundled emoji data.
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds; idling the main looper delivers posted LiveData values and
        // Thread.yield lets other threads run between checks.
        while (EmojiManager.INSTANCE.getStateLiveData().getValue().getNewEmojis().isEmpty()
                || EmojiManager.INSTANCE.getStateLiveData().getValue().getOldEmojis().isEmpty()) {
            if (System.currentTimeMillis() > end) {
                // Failing after the deadline keeps a load that never finishes from hanging the
                // test.
                throw new AssertionError("emoji data not loaded");
            }
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        room = new Room();
        activity.getSupportFragmentManager().beginTransaction().add(room, "room").commitNow();
    }

    @After
    public void stop() {
        // Tears down Glide's singleton so the next test starts with a new one.
        Glide.tearDown();
    }

    private EmojiListFragment open() {
        EmojiListFragment picker = new EmojiListFragment();
        picker.show(room.getChildFragmentManager(), "emoji_list");
        // Idling commits the dialog's transaction and creates its view before the caller looks at
        // it.
        ShadowLooper.idleMainLooper();
        return picker;
    }

    /** Taps the first emoji of the page at position. */
    private static void tapFirst(EmojiListFragment picker, int position) {
        ViewPager pager = picker.requireView().findViewById(R.id.emoji_view_pager);
        // instantiateItem followed by finishUpdate commits the page fragment without waiting for
        // the pager's own layout pass.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        ShadowLooper.idleMainLooper();
        RecyclerView emojis = page.requireView().findViewById(R.id.emojis);
        // A RecyclerView creates no view holders until it is measured and laid out; a fixed exact
        // size makes position 0 available to the lookup below.
        emojis.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        emojis.layout(0, 0, 1080, 1200);
        emojis.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPickedEmojiGoesToTheRoomAndClosesThePicker() {
        EmojiListFragment picker = open();
        EmojiListPair data = picker.getViewModel().getEmojiListPair().getValue();
        TabLayout tabs = picker.requireView().findViewById(R.id.tabs);
        // One tab for each category plus one for each group, for example 3 categories and 2 groups
        // give 5 tabs.
        assertEquals(data.getNewEmojis().size() + data.getOldEmojis().size(), tabs.getTabCount());
        tapFirst(picker, 0);
        assertEquals(List.of("emoji/1/icon.png Smile"), room.picks);
        assertNull(room.getChildFragmentManager().findFragmentByTag("emoji_list"));
    }

    @Test
    public void theGroupPagesFollowTheCategoryPages() {
        EmojiListFragment picker = open();
        // Category pages come first, so the first group page sits at the index equal to the number
        // of categories; with 3 categories it is position 3.
        tapFirst(picker, picker.getViewModel().getEmojiListPair().getValue().getNewEmojis().size());
        assertEquals(List.of("snowdog smile"), room.picks);
    }
}
