package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.util.PlatformVersion;

public abstract class RemoteCallTask {
    public RemoteCallTask(int type) {
    }

    /**
     * Always builds a status with code INTERNAL_ERROR. For example, "TransactionTooLargeException: " followed
     * by the message; the prefix is added only where that exception type exists. A null message is
     * appended as "null".
     */
    public static Status createStatus(RemoteException remoteException) {
        StringBuilder sb = new StringBuilder();
        if (PlatformVersion.isAtLeastIceCreamSandwichMR1() && remoteException instanceof TransactionTooLargeException) {
            sb.append("TransactionTooLargeException: ");
        }
        sb.append(remoteException.getLocalizedMessage());
        return new Status(CommonStatusCodes.INTERNAL_ERROR, sb.toString());
    }

    public static Status statusFrom(RemoteException remoteException) {
        return createStatus(remoteException);
    }

    public abstract void reportFailure(Status status);

    public abstract void run(zabq<?> connectionHandler) throws DeadObjectException;

    public abstract void attach(zaad registry, boolean flag);

    public abstract void reportException(RuntimeException runtimeException);
}
