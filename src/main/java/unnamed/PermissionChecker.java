/*
 * Checks a permission for a given process and then its app-op, returning 0 when granted, -1 when
 * the permission is denied or no package is found, and -2 when the app-op is not allowed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import androidx.core.app.AppOpsManagerCompat;

public final class PermissionChecker {

    public static int checkPermissionForUid(Context ctx,
            String permission,
            int pid, int uid, String packageName) {
        if (ctx.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return -1;
        }

        final String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            // permissions without corresponding AppOps is considered granted if the self
            // permission is granted.
            return 0;
        }

        // With no package name, the first package registered for the uid is used; a uid with no
        // packages counts as denied.
        if (packageName == null) {
            String[] packageNames = ctx.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return -1;
            }
            packageName = packageNames[0];
        }

        // Notes the op against that package as a proxy; any mode other than allowed, such as
        // ignored or errored, gives -2.
        if (AppOpsManagerCompat.noteProxyOpNoThrow(ctx, op, packageName) != AppOpsManagerCompat.MODE_ALLOWED) {
            return -2;
        }

        return 0;
    }

    public static int checkSelfPermission(Context ctx, String permission) {
        return checkPermissionForUid(ctx, permission, Process.myPid(), Process.myUid(),
                ctx.getPackageName());
    }
}
