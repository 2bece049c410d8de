/*
 * Sends a launch event to the remote service that the owning ServiceConnector supplies, and drops
 * the event with an error log when no service is available. When it succeeds, it calls zzj, resets
 * the runtime's storage, passes the event to owner.sendData and then marks the launch as sent. A
 * RemoteException from any of these steps is logged and not rethrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzej;
import com.google.android.gms.measurement.internal.zzq;

public final class AppLaunchTask implements Runnable {
    public final zzq launchEvent;
    public final ServiceConnector owner;

    public AppLaunchTask(ServiceConnector owner, zzq launchEvent) {
        this.owner = owner;
        this.launchEvent = launchEvent;
    }

    @Override
    public final void run() {
        zzej remote = ServiceConnector.getService(this.owner);
        // A null service ends the run at once; nothing retries or keeps the event.
        if (remote == null) {
            this.owner.runtime.getLogger().error().log("Discarding data. Failed to send app launch");
            return;
        }

        // Storage is reset only after the launch (zzj) returns. A RemoteException at any step skips
        // the rest, so markLaunchSent is not reached.
        try {
            Preconditions.checkNotNull(this.launchEvent);
            remote.zzj(this.launchEvent);
            this.owner.runtime.getStorage().reset();
            this.owner.sendData(remote, null, this.launchEvent);
            ServiceConnector.markLaunchSent(this.owner);
        } catch (RemoteException ex) {
            this.owner.runtime.getLogger().error().logWithValue("Failed to send app launch to the service", ex);
        }
    }
}
