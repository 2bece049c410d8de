/*
 * Placed in signin.internal so it can call zaa's three-argument constructor. The version code,
 * connection result code and resolution intent pass through unchanged.
 */
package com.google.android.gms.signin.internal;

import android.content.Intent;

/**
 * Calls the package-private zaa(int, int, Intent) constructor for unnamed.ConnectionInfoCreator, a
 * copy of its Parcelable creator outside this package.
 */
public final class SignInResponses {
    public static zaa create(int versionCode, int connectionResultCode, Intent resolution) {
        return new zaa(versionCode, connectionResultCode, resolution);
    }
}
