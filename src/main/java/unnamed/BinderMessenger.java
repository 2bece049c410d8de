/*
 * Wraps a binder in a Messenger only after checking the binder's interface descriptor, then
 * forwards send to it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Stands in for Play services cloud messaging's package-private messenger wrapper
 * (cloudmessaging.zzn) that BinderConnectTask builds: it accepts only an android.os.IMessenger
 * binder.
 */
public final class BinderMessenger {
	public final Messenger messenger;

	public BinderMessenger(IBinder binder) throws RemoteException {
		// Asking for the descriptor is itself a call on the binder, so a dead remote process shows
		// up here as a RemoteException before the check.
		String descriptor = binder.getInterfaceDescriptor();
		if (!"android.os.IMessenger".equals(descriptor)) {
			throw new RemoteException("Invalid interface descriptor: " + descriptor);
		}
		// Reached only when the descriptor matches, so messenger is never built over another
		// interface.
		this.messenger = new Messenger(binder);
	}

	public void send(Message message) throws RemoteException {
		messenger.send(message);
	}
}
