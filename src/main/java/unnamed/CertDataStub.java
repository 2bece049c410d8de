package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.CertDataProxies;
import com.google.android.gms.common.internal.zzz;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzc;

public abstract class CertDataStub
        extends zzb
        implements zzz
{
    public static zzz asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // When the binder lives in this process, its local zzz is returned directly; otherwise
        // calls go through a new zzx.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (queryLocalInterface instanceof zzz) {
            return (zzz)queryLocalInterface;
        }
        return CertDataProxies.create(binder);
    }

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            IObjectWrapper wrapper = zzd();
            reply.writeNoException();
            zzc.zzf(reply, wrapper);
            return true;
        }
        if (code != 2) {
            return false;
        }
        int value = zzc();
        reply.writeNoException();
        reply.writeInt(value);
        return true;
    }
}
