package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class DynamiteServiceRunnable implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final ServiceRequest request;

    public DynamiteServiceRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService, ServiceRequest serviceRequest) {
        this.service = appMeasurementDynamiteService;
        this.request = serviceRequest;
    }

    @Override
    public final void run() {
        // Service and request are captured at construction, so the call runs later on whichever
        // thread executes this.
        this.service.a.N().C(this.request, this.service.a.n());
    }
}
