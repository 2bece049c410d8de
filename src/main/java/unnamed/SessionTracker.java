/*
 * An abstract base that holds the measurement component; subclasses decide what onBackground does
 * with the start and end times it receives.
 */
package unnamed;

/**
 * Stands in for Play services measurement's package-private session timer
 * (measurement.internal.zzkl) that PostRunnable reaches: its component and the work done when the
 * app has gone to the background.
 */
public abstract class SessionTracker {
	public final MeasurementComponent component;

	public SessionTracker(MeasurementComponent component) {
		this.component = component;
	}

	public abstract void onBackground(long startTime, long endTime);
}
