/*
 * Placed in common.internal so it can construct zzx around the given binder, returning it typed as
 * zzz.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;

/**
 * Builds the package-private ICertData proxy (zzx) for unnamed.CertDataStub, a copy of the
 * ICertData stub outside this package.
 */
public final class CertDataProxies {
    public static zzz create(IBinder binder) {
        return new zzx(binder);
    }
}
