/*
 * Sits in the api.internal package, where Java also opens protected members to same-package
 * classes, so it may call unregisterListener. The client and completion source pass straight
 * through, and a RemoteException reaches the caller.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Calls the protected UnregisterListenerMethod.unregisterListener for unnamed.FeatureCheckTask, a
 * copy of zah outside this package.
 */
public final class ListenerMethods {
    public static <A extends Api.AnyClient> void unregisterListener(UnregisterListenerMethod<A, ?> method, A client, TaskCompletionSource<Boolean> completionSource) throws RemoteException {
        method.unregisterListener(client, completionSource);
    }
}
