/*
 * Looks up strings by resource name in the package that owns the Play services common resources.
 * The constructor finds that package through a known string resource. getStringByName returns null
 * for an unknown name, because getIdentifier returns 0 in that case.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import com.google.android.gms.common.R;
import com.google.android.gms.common.internal.Preconditions;

public class ResourceStrings {
    public final Resources resources;
    public final String packageName;

    public ResourceStrings(Context context) {
        Preconditions.checkNotNull(context);
        this.resources = context.getResources();
        this.packageName = this.resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public String getStringByName(String name) {
        int resId = this.resources.getIdentifier(name, "string", this.packageName);
        return resId == 0?null:this.resources.getString(resId);
    }
}
