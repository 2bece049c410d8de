/*
 * Carries the measurement runtime for code that reaches the service through this field.
 */
package unnamed;

/**
 * Stands in for the package-private runtime field of Play services measurement's
 * AppMeasurementDynamiteService (play-services-measurement-sdk), which DynamiteServiceRunnable
 * reads.
 */
public abstract class AppMeasurementDynamiteService {
    /**
     * Null until assigned, so readers must check it.
     */
    public AppMeasurement runtime;
}
