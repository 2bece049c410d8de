/*
 * Gives tasks outside the client's package access to a measurement service client: its runtime,
 * the service bound at the moment and its connection callbacks. Each static helper takes the
 * connector as its first argument and forwards to the instance, so a task that holds only a
 * reference can read the service or trigger a callback.
 */
package unnamed;

import android.content.ComponentName;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.measurement.internal.zzej;
import com.google.android.gms.measurement.internal.zzq;

/**
 * Stands in for the package-private parts of Play services measurement's service client
 * (measurement.internal.zzjz) that AppLaunchTask, ServiceConnectTask and BindComponentRunnable
 * reach: its runtime, the bound IMeasurementService and its connection callbacks.
 */
public abstract class ServiceConnector {
    public final AppMeasurement runtime;
    /**
     * Left for subclasses to set; the base class never writes it.
     */
    public zzej service;

    public ServiceConnector(AppMeasurement runtime) {
        this.runtime = runtime;
    }

    /**
     * Returns the field as it stands, so callers see whatever a subclass last stored.
     */
    public static zzej getService(ServiceConnector connector) {
        return connector.service;
    }

    /**
     * Forwards to the subclass's onLaunchSent.
     */
    public static void markLaunchSent(ServiceConnector connector) {
        connector.onLaunchSent();
    }

    public static void onServiceDisconnected(ServiceConnector connector, ComponentName name) {
        connector.onServiceDisconnected(name);
    }

    /** Sends the stored data (and the given item, if any) for the app to the service. */
    public abstract void sendData(zzej service, AbstractSafeParcelable data, zzq appMetadata);

    public abstract void onLaunchSent();

    public abstract boolean isConnected();

    public abstract void onServiceConnected(zzej service);

    public abstract void onServiceDisconnected(ComponentName name);
}
