package unnamed;

import android.content.ComponentName;

/**
 * Calls pd2.M with the connection's p and the component name when run.
 */
public final class BindComponentRunnable implements Runnable {
	public final od2 connection;
	public final ComponentName servicePackageName;

	public BindComponentRunnable(od2 connection, ComponentName servicePackageName) {
		this.connection = connection;
		this.servicePackageName = servicePackageName;
	}

	@Override
	public final void run() {
		pd2.M(connection.p, servicePackageName);
	}
}
