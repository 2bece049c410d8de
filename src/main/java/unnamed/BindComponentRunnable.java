package unnamed;

import android.content.ComponentName;

/**
 * Calls ServiceConnector.onServiceDisconnected with the connection's connector and the component
 * name when run.
 */
public final class BindComponentRunnable implements Runnable {
	public final MeasurementServiceConnection connection;
	public final ComponentName componentName;

	public BindComponentRunnable(MeasurementServiceConnection connection, ComponentName componentName) {
		this.connection = connection;
		this.componentName = componentName;
	}

	@Override
	public final void run() {
		ServiceConnector.onServiceDisconnected(connection.connector, componentName);
	}
}
