package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A layout template of the broadcasters' video grid: its name and sample image for the template
 * picker, and the grid it lays the broadcasters' views out in.
 */
public interface LiveTemplate {
    /** The string resource of the template's name. */
    int getTemplateNameRes();

    /** The drawable resource of the template's sample image, for a landscape or portrait room. */
    int getCoverResId(boolean isLandscape);

    /** Puts the template's grid into parent. */
    void inflateInto(ViewGroup parent);

    /** Places the views of the given broadcasters (same order) in the grid. */
    void bindViews(List<? extends View> customViews, List<Integer> uids);
}
