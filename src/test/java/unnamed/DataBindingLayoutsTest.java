/*
 * Verifies the generated data-binding classes of several layouts: an activity layout set through
 * DataBindingUtil.setContentView, a dialog layout with included layouts, a list item inflated
 * against a parent without attaching, a layout whose send button's enabled state follows the count
 * variable, and LiveDataBinderMapper's tag checks. Bindings are inflated with the application's
 * LayoutInflater, and the activity test uses a Robolectric activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import org.galrino.gtvapp.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The generated bindings: DataBindingUtil finds each layout's binding through the app's mapper. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    }

    @Test
    public void activityLayoutBindsItsViews() {
        // setup() takes the activity through create, start and resume, so that setContentView has
        // a window to use.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLiveBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_live);
        // The Impl class shows that DataBindingUtil resolved the layout through the app's mapper.
        assertTrue(binding instanceof ActivityLiveBindingImpl);
        assertSame(binding.container, activity.findViewById(R.id.container));
        // The retry button sits inside the failed state view.
        assertSame(binding.retryButton.getParent(), binding.failedState);
        assertSame(binding.loadingState, binding.getRoot().findViewById(R.id.loading_state));
    }

    @Test
    public void dialogLayoutBindsItsIncludedLayouts() {
        DialogLiveRoomAudienceListBinding binding =
                DialogLiveRoomAudienceListBinding.inflate(inflater, null, false);
        assertSame(binding.recyclerView, binding.getRoot().findViewById(R.id.recycler_view));
        assertSame(binding.progressBar, binding.getRoot().findViewById(R.id.progress_bar));
        // Included layouts get bindings of their own, and the empty group's is the generated Impl
        // class.
        assertTrue(binding.emptyGroup instanceof LayoutNormalEmptyBindingImpl);
        assertSame(binding.retryGroup.getRoot(), binding.getRoot().findViewById(R.id.retry_group));
        assertSame(binding.retryGroup.errorText, binding.retryGroup.getRoot().findViewById(R.id.error_text));
        // getBinding on the included root returns the same object, so the included binding is
        // registered on its root view.
        assertSame(binding.retryGroup, DataBindingUtil.getBinding(binding.retryGroup.getRoot()));
    }

    @Test
    public void listItemBindsItsViews() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // With attachToParent false the parent only supplies layout params, so the root stays
        // without a parent.
        ItemLiveRoomInviteUserBinding binding = ItemLiveRoomInviteUserBinding.inflate(inflater, parent, false);
        assertNull(binding.getRoot().getParent());
        assertSame(binding.nickname, binding.getRoot().findViewById(R.id.nickname));
        assertSame(binding.progressBar, binding.getRoot().findViewById(R.id.progress_bar));
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void sendButtonIsEnabledOnlyForAPositiveCount() {
        TextEditFloatFragmentNormalBinding binding =
                TextEditFloatFragmentNormalBinding.inflate(inflater, null, false);
        // Pending bindings must be run before the first check; count starts at 0, so the button is
        // disabled.
        binding.executePendingBindings();
        assertFalse(binding.sendComment.isEnabled());
        // A count of 3 is positive, so the button becomes enabled after the next
        // executePendingBindings.
        binding.setCount(3);
        binding.executePendingBindings();
        assertTrue(binding.sendComment.isEnabled());
        // setVariable returns true because count is a variable of this layout, and setting it
        // through the BR id works like the setter.
        assertTrue(binding.setVariable(BR.count, 0));
        binding.executePendingBindings();
        assertFalse(binding.sendComment.isEnabled());
    }

    @Test
    public void mapperRefusesATagOfNoLayoutOfTheApp() {
        LiveDataBinderMapper mapper = new LiveDataBinderMapper();
        View view = new View(inflater.getContext());
        // Tags have the form "layout/<name>_0", and this tag names no layout of the app.
        view.setTag("layout/unknown_layout_0");
        // A known layout id whose view carries a different tag throws, and the message names the
        // expected layout and the tag received.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.activity_live));
        assertEquals("The tag for activity_live is invalid. Received: layout/unknown_layout_0", e.getMessage());
        // Layout id 0 returns null instead of throwing.
        assertNull(mapper.getDataBinder(null, view, 0));
        assertEquals(R.layout.activity_live, mapper.getLayoutId("layout/activity_live_0"));
        // getLayoutId maps a known tag to its id and gives 0 for any other tag.
        assertEquals(0, mapper.getLayoutId("layout/unknown_layout_0"));
    }
}
