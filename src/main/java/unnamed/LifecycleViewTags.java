package unnamed;

import android.view.View;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stores a lifecycle owner on a view.
 */
public class LifecycleViewTags {

    /**
     * Set the lifecycle owner for a {@link View}.
     * @param view The {@link View} to set.
     * @param lifecycle The lifecycle owner to store.
     */
    public static void setLifecycleOwner(View view, LifecycleOwner lifecycle) {
        // Replaces any earlier value under this tag id; readers must use the same
        // view_tree_lifecycle_owner id.
        view.setTag(ResourceIds.view_tree_lifecycle_owner, lifecycle);
    }
}
