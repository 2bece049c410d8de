package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub
        extends am1
        implements vi1
{
    public static vi1 asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // When the binder lives in this process, its local vi1 is returned directly; otherwise
        // calls go through a new xi1.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (queryLocalInterface instanceof vi1) {
            return (vi1)queryLocalInterface;
        }
        return new xi1(binder);
    }

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final boolean d(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        if (code == 1) {
            xk1 wrapper = zzb();
            parcel2.writeNoException();
            bm1.c(parcel2, wrapper);
            return true;
        }
        if (code != 2) {
            return false;
        }
        int value = zzc();
        parcel2.writeNoException();
        parcel2.writeInt(value);
        return true;
    }
}
