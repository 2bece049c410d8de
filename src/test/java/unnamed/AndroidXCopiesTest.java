/*
 * Tests the app's own copies of AndroidX pieces through their public behaviour. They cover a view
 * model registry and its coroutine scope, a differ for lists padded with unloaded places, a holder
 * of left and right spacing that follows layout direction, and a media session user key. Each test
 * builds its objects fresh, so no state is shared between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** X1, AndroidX (lifecycle, paging, appcompat, media): the rules of the app's copies. */
@RunWith(RobolectricTestRunner.class)
public class AndroidXCopiesTest {
    /**
     * Counts onCleared calls so the test can see when the registry clears a model.
     */
    static final class Model extends ViewModel {
        int cleared;

        @Override
        protected void onCleared() {
            cleared++;
        }
    }

    @Test
    public void theRegistryClearsAReplacedModelAndAllModelsOnClear() {
        ObjectRegistry registry = new ObjectRegistry();
        Model first = new Model();
        Model second = new Model();
        registry.put("k", first);
        // Putting under a key already in use clears the model it replaces, but not the new one.
        registry.put("k", second);
        assertEquals(1, first.cleared);
        assertEquals(0, second.cleared);
        Set<String> keys = registry.keys();
        // keys returns a copy, so clearing it leaves the registry's one entry in place.
        keys.clear();
        assertEquals(1, registry.keys().size());
        CoroutineScope scope = ViewModelScopeKt.getViewModelScope(second);
        // A model's scope is made once and then reused.
        assertSame(scope, ViewModelScopeKt.getViewModelScope(second));
        assertTrue(JobKt.isActive(scope.getCoroutineContext()));
        // clearAll clears every remaining model, empties the registry and cancels the scopes of
        // the models it cleared.
        registry.clearAll();
        assertEquals(1, second.cleared);
        assertTrue(registry.keys().isEmpty());
        assertFalse(scope.getCoroutineContext().get(Job.Key).isActive());
        // A different model gets its own scope.
        assertNotSame(scope, ViewModelScopeKt.getViewModelScope(new Model()));
    }

    /**
     * Strings count as the same item, and as the same content, exactly when they are equal.
     */
    private static final DiffUtil.ItemCallback<String> SAME_TEXT = new DiffUtil.ItemCallback<String>() {
        @Override public boolean areItemsTheSame(String a, String b) { return a.equals(b); }
        @Override public boolean areContentsTheSame(String a, String b) { return a.equals(b); }
    };

    /**
     * Writes each update as a short string: +position x count for inserts, - for removals, from>to
     * for moves and ~ for changes.
     */
    private static ListUpdateCallback recorder(List<String> events) {
        return new ListUpdateCallback() {
            @Override public void onInserted(int position, int count) { events.add("+" + position + "x" + count); }
            @Override public void onRemoved(int position, int count) { events.add("-" + position + "x" + count); }
            @Override public void onMoved(int from, int to) { events.add(from + ">" + to); }
            @Override public void onChanged(int position, int count, Object payload) { events.add("~" + position + "x" + count); }
        };
    }

    @Test
    public void paddedListsReportTheirPaddingApartFromTheLoadedDiff() {
        // The old list has 2 unloaded places, then a and b, then 4 more, 8 in all; the new one has
        // 1, then a c b, then 1, 5 in all.
        PagedStorage<String> before = new PagedStorage<>(2, Arrays.asList("a", "b"), 4);
        PagedStorage<String> after = new PagedStorage<>(1, Arrays.asList("a", "c", "b"), 1);
        DiffUtil.DiffResult diff = ListDiffer.calculateDiff(before, after, SAME_TEXT);
        List<String> events = new ArrayList<>();
        ListDiffer.dispatchUpdates(recorder(events), before, after, diff);
        // Trailing 4 -> 1 at the end first, leading 2 -> 1 at the start, then "c" inserted after "a".
        assertEquals(Arrays.asList("-5x3", "-0x1", "+2x1"), events);

        events.clear();
        PagedStorage<String> plain = new PagedStorage<>(0, Arrays.asList("a"), 0);
        PagedStorage<String> plainAfter = new PagedStorage<>(0, Arrays.asList("b", "a"), 0);
        ListDiffer.dispatchUpdates(recorder(events), plain, plainAfter, ListDiffer.calculateDiff(plain, plainAfter, SAME_TEXT));
        // With no padding only the loaded diff is sent: b inserted at 0.
        assertEquals(Arrays.asList("+0x1"), events);

        // "b" (old position 3) is now at 3; a position outside the loaded range is clamped.
        assertEquals(3, ListDiffer.findPositionOffset(diff, before, after, 3));
        // Position 7 lies in the old trailing padding; the answer 4 is the last index of the 5
        // places now present.
        assertEquals(4, ListDiffer.findPositionOffset(diff, before, after, 7));
        // With an empty new list the answer is 0.
        assertEquals(0, ListDiffer.findPositionOffset(diff, before, new PagedStorage<>(0, new ArrayList<String>(), 0), 7));
    }

    @Test
    public void rtlSpacingSwapsStartAndEndAndTheOverrides() {
        RangeState range = new RangeState();
        // Start 1 and end 2 hold as long as the direction is left to right.
        range.setDefaults(1, 2);
        assertEquals(1, range.getStart());
        assertEquals(2, range.getEnd());
        range.setRtl(true);
        assertEquals(2, range.getStart());
        assertEquals(1, range.getEnd());
        range.setRtl(false);
        // Integer.MIN_VALUE leaves the right unset, so only the left takes the 5, and the right
        // keeps 2.
        range.setOverride(5, Integer.MIN_VALUE);
        assertEquals(5, range.getLeft());
        assertEquals(2, range.getRight());
        range.setRtl(true);
        // In right to left the left override moves to the right, and the left shows 1.
        assertEquals(1, range.getLeft());
        assertEquals(5, range.getRight());
        // Integer.MIN_VALUE again leaves the start as it was, so only the end becomes 7.
        range.setDefaults(Integer.MIN_VALUE, 7);
        assertEquals(7, range.getRight());
        assertEquals(1, range.defaultLeft);
    }

    @Test
    public void aRemoteUserIsIdentifiedByPackagePidAndUid() {
        SessionInfo user = new SessionInfo("pkg", 10, 20);
        // Two keys are equal, with equal hash codes, only when package, pid and uid all match.
        assertEquals(user, new SessionInfo("pkg", 10, 20));
        assertEquals(user.hashCode(), new SessionInfo("pkg", 10, 20).hashCode());
        assertFalse(user.equals(new SessionInfo("pkg", 10, 21)));
        assertFalse(user.equals(new SessionInfo("other", 10, 20)));
        assertEquals("pkg", user.getPackageName());
    }
}
