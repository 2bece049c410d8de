package unnamed;

import android.media.session.MediaSessionManager;

public final class SessionInfo extends SessionBase {

    public SessionInfo(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

}
