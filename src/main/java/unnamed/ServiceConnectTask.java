package unnamed;

import com.google.android.gms.measurement.internal.zzej;
import com.google.android.gms.measurement.internal.zzjy;

public final class ServiceConnectTask implements Runnable {
    public final zzjy service;
    public final zzej connection;

    public ServiceConnectTask(zzjy service, zzej connection) {
        this.service = service;
        this.connection = connection;
    }

    @Override
    public final void run() {
        // Both the connecting flag and the callback change under the connector's lock.
        // onServiceConnected is skipped when the client already reports itself connected.
        synchronized (this.service) {
            zzjy.zza(this.service, false);
            if (!this.service.zza.zzL()) {
                this.service.zza.zzt.zzaA().zzj().zza("Connected to service");
                this.service.zza.zzJ(this.connection);
            }

        }
    }
}
