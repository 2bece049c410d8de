/*
 * Runnable that reads the runtime's enabled flag and sends it back to the stored measurement
 * request as a boolean, using the runtime's utilities.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzcf;

public final class DynamiteServiceRunnable implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final zzcf request;

    public DynamiteServiceRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService, zzcf serviceRequest) {
        this.service = appMeasurementDynamiteService;
        this.request = serviceRequest;
    }

    @Override
    public final void run() {
        this.service.runtime.getUtils().sendBoolean(this.request, this.service.runtime.isEnabled());
    }
}
