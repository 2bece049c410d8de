/*
 * Reads zzfu's private field zzg by reflection and returns the very map object it holds,
 * raw-typed.
 */
package com.google.android.gms.measurement.internal;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Reads measurement's config store (zzfu) map of remote configs by app id, for
 * unnamed.StringMapReader, a copy of its reader outside this package. The store's own accessor is
 * synthetic (not callable from source) and its field private, so the field is read directly.
 */
public final class RemoteConfigAccess {
    public static Map getConfigs(zzfu store) {
        try {
            // Looked up by name on every call. A missing field or refused access becomes
            // IllegalStateException.
            Field configs = zzfu.class.getDeclaredField("zzg");
            configs.setAccessible(true);
            // The cast throws ClassCastException if the field holds a non-Map; a null field value
            // is returned as null.
            return (Map) configs.get(store);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
