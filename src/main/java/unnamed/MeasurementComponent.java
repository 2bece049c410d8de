/*
 * Gives each subclass the measurement service it was built with, in a final field.
 */
package unnamed;

/**
 * Stands in for Play services measurement's package-private component base
 * (measurement.internal.zzgw) that InitializableBase extends: the service it belongs to.
 */
public abstract class MeasurementComponent {
    public final AppMeasurementService service;

    public MeasurementComponent(AppMeasurementService service) {
        this.service = service;
    }
}
