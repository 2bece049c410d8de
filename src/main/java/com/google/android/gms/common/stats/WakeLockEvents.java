/*
 * Sits in common.stats so it can call WakeLockEvent's constructor, prepending the fixed first
 * argument 2 to the fourteen values it receives.
 */
package com.google.android.gms.common.stats;

import java.util.List;

/**
 * Builds a WakeLockEvent, whose constructor is package-private in basement 18.1.0, for
 * unnamed.WakeLockTracker (a copy of the older public WakeLockTracker); the version code is 2, as
 * the older public constructor set it.
 */
public final class WakeLockEvents {
    public static WakeLockEvent create(long timeMillis, int eventType, String wakeLockName, int wakeLockType,
            List<String> callingPackages, String eventKey, long elapsedRealtime, int deviceState,
            String secondaryWakeLockName, String hostPackage, float beginPowerPercentage, long timeout,
            String codePackage, boolean isWakeLockLeak) {
        // The arguments must stay in exactly this order. Neighbouring parameters share types, such
        // as the String and long runs, so a swap would still compile.
        return new WakeLockEvent(2, timeMillis, eventType, wakeLockName, wakeLockType, callingPackages, eventKey,
                elapsedRealtime, deviceState, secondaryWakeLockName, hostPackage, beginPowerPercentage, timeout,
                codePackage, isWakeLockLeak);
    }
}
