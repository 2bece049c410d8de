/*
 * Finishes connecting a MessengerIpcClient once a service binder arrives, either by wrapping the
 * binder and releasing queued requests or by failing the client.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class BinderConnectTask implements Runnable {
    public final MessengerIpcClient client;
    public final IBinder binder;

    public BinderConnectTask(MessengerIpcClient client, IBinder binder) {
        this.client = client;
        this.binder = binder;
    }

    @Override
    public final void run() {
        // Holds the client's lock so the messenger, the state and the queue flush change together
        // with respect to other code that synchronizes on the client.
        synchronized (this.client) {
            if (this.binder != null) {
                try {
                    this.client.messenger = new BinderMessenger(this.binder);
                } catch (RemoteException e) {
                    this.client.fail(0, e.getMessage());
                    return;
                }
                // The state becomes 2 only after a messenger exists, and queued requests are sent
                // only after that.
                this.client.state = 2;
                this.client.sendQueued();
                return;
            }
            // A null binder fails the client with code 0, the same code used when the binder wrap
            // throws.
            this.client.fail(0, "Null service connection");
        }
    }
}
