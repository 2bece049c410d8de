/*
 * Declared in androidx.media so it can extend the package-private nested class. Its public
 * constructor passes the package name, pid and uid straight to the superclass.
 */
package androidx.media;

/**
 * Opens the package-private MediaSessionManagerImplBase.RemoteUserInfoImplBase to
 * unnamed.SessionInfo, a copy of MediaSessionManagerImplApi28.RemoteUserInfoImplApi28 outside this
 * package.
 */
public class RemoteUserInfoBase extends MediaSessionManagerImplBase.RemoteUserInfoImplBase {
    public RemoteUserInfoBase(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
    }
}
