/*
 * Exercises LiveGridManager on a bare FrameLayout: adding views by uid, the order they are placed
 * in, full-screen display of one uid, removal, speaker highlighting and release. The manager puts
 * views into containers inside the FrameLayout, so the tests find where a view went by the id of
 * its parent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.Collections;

import org.galrino.gtvapp.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * L6's grid rules: LiveGridManager lays the broadcasters' views out with LiveTemplateAverage (the
 * owner first, the others by uid, the local tile 0 where its channel uid sorts), one uid full
 * screen, and the speakers highlighted.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGridManagerTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Returns the id of the container holding a view, or NO_ID once the view has been detached.
     */
    private static int parentId(View view) {
        return view.getParent() != null ? ((ViewGroup) view.getParent()).getId() : View.NO_ID;
    }

    @Test
    public void ownerFirstLocalTileByItsChannelUidAndFullScreen() {
        FrameLayout grid = new FrameLayout(context);
        // The supplier gives 4 as the local user's channel uid, which decides where the view added
        // under uid 0 sorts.
        LiveGridManager manager = new LiveGridManager(grid, null, () -> 4);
        manager.attach();
        View local = new View(context);
        View three = new View(context);
        View five = new View(context);
        // The views are added out of uid order; orderedUids sorts them regardless.
        manager.setVideoView(0, local);
        manager.setVideoView(5, five);
        manager.setVideoView(3, three);
        // uid 4 (the local user's) sorts between 3 and 5.
        assertEquals(Arrays.asList(3, 0, 5), manager.orderedUids());

        // Setting the owner moves uid 5 to the front. The rest keep their uid order, with 0 still
        // sorting as 4.
        manager.setOwnerUid(5);
        assertEquals(Arrays.asList(5, 3, 0), manager.orderedUids());
        // Portrait, three views: places 0, 1, 2 in containers 1, 3 and 5.
        assertEquals(R.id.container_1, parentId(five));
        assertEquals(R.id.container_3, parentId(three));
        assertEquals(R.id.container_5, parentId(local));
        assertEquals(2, manager.getLayoutMode());

        // Full screen shows only uid 3, in the first container; the other views are detached.
        manager.showFullscreen(3);
        assertEquals(Collections.singletonList(3), manager.shownUids);
        assertEquals(R.id.container_1, parentId(three));
        assertEquals(View.NO_ID, parentId(five));

        manager.clearFullscreen();
        // Clearing full screen shows all three uids again.
        assertEquals(3, manager.shownUids.size());
        manager.showFullscreen(3);
        // The full screen user leaving brings the grid back.
        manager.removeUser(3);
        assertEquals(Arrays.asList(5, 0), manager.shownUids);
        // After the removal the owner is at place 0, and place 2 is empty because only two uids
        // remain.
        assertEquals(Integer.valueOf(5), manager.uidAt(0));
        assertNull(manager.uidAt(2));
    }

    @Test
    public void speakersAreHighlightedOnlyInAGrid() {
        FrameLayout grid = new FrameLayout(context);
        // This manager gets no local-uid supplier and is not attached before views are added.
        LiveGridManager manager = new LiveGridManager(grid, null);
        manager.setVideoView(0, new View(context));
        // The volume list names uid 0 as speaking, yet with a single view nothing is highlighted.
        manager.updateVolumes(Collections.singletonList(0));
        View speaker1 = grid.findViewById(R.id.speaker_state_1);
        // One view alone gets no highlight.
        assertEquals(View.GONE, speaker1.getVisibility());

        manager.setVideoView(7, new View(context));
        // Uid 9 has no view. Uid 7 holds the second place, whose indicator is speaker_state_3, and
        // becomes the speaker uid.
        manager.updateVolumes(Arrays.asList(7, 9));
        assertEquals(View.GONE, speaker1.getVisibility());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.speaker_state_3).getVisibility());
        assertEquals(7, manager.speakerUid);

        // Release drops every view and removes all children from the grid.
        manager.release();
        assertEquals(0, manager.getCount());
        assertEquals(0, grid.getChildCount());
    }
}
