/*
 * Calls zact's static zad(zact, zak) by reflection with a null receiver, because the method is
 * static.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.signin.internal.zak;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs zact's sign-in result handler, which zacr (and unnamed.ForwardRunnable, a copy of zacr
 * outside this package) calls through the synthetic static zact.zad; javac cannot name a synthetic
 * method, so it is looked up by name.
 */
public final class SignInResults {
    public static void forward(zact owner, zak response) {
        try {
            // Looked up again on every call; nothing is cached.
            Method handler = zact.class.getDeclaredMethod("zad", zact.class, zak.class);
            handler.setAccessible(true);
            handler.invoke(null, owner, response);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
