package unnamed;

import android.media.session.MediaSessionManager;
import androidx.media.MediaSessionManagerImplBase;

public final class SessionInfo extends MediaSessionManagerImplBase.RemoteUserInfoImplBase {

    public SessionInfo(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

}
