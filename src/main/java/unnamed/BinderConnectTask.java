package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class BinderConnectTask implements Runnable {
    public final MessengerIpcClient service;
    public final IBinder binder;

    public BinderConnectTask(MessengerIpcClient service, IBinder binder) {
        this.service = service;
        this.binder = binder;
    }

    @Override
    public final void run() {
        MessengerIpcClient connection = this.service;
        IBinder serviceBinder = this.binder;
        // state becomes 2 only after the messenger is built, and queued messages are sent right
        // after. A null binder or a RemoteException reports code 0 through fail and skips both
        // steps.
        synchronized (connection) {
            if (serviceBinder != null) {
                try {
                    connection.messenger = new BinderMessenger(serviceBinder);
                } catch (RemoteException e) {
                    connection.fail(0, e.getMessage());
                    return;
                }
                connection.state = 2;
                connection.sendQueued();
                return;
            }
            connection.fail(0, "Null service connection");
        }
    }
}
