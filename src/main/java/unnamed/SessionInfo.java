/*
 * Wraps a package name, pid and uid as remote session user info and also builds a platform
 * RemoteUserInfo.
 */
package unnamed;

import android.media.session.MediaSessionManager;
import androidx.media.RemoteUserInfoBase;

public final class SessionInfo extends RemoteUserInfoBase {

    public SessionInfo(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

}
