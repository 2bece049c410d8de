/*
 * Binder interface whose single call passes a sign-in request and its callbacks across, and may
 * throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IStatusCallback extends IInterface {

    void dispatch(SignInRequest request, SignInCallbacks callbacks) throws RemoteException;
}
