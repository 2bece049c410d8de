/*
 * Callback interface for sign-in results, exposed as an Android IInterface: authentication
 * outcomes with a ConnectionResult, account lookups, sign-out, profile loading and access
 * revocation. Every method may throw RemoteException because the call may cross processes.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onAuthResult(ConnectionResult result, zaa data) throws RemoteException;

    void onAccountResult(Status status, GoogleSignInAccount account) throws RemoteException;

    void onSignOut(Status status) throws RemoteException;

    void onProfileLoaded(zak response) throws RemoteException;

    void onRevokeAccess(Status status) throws RemoteException;
}
