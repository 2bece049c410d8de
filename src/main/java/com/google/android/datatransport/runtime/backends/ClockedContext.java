/*
 * Subclasses the package-private factory from inside its package, so its public constructor and
 * create can be called from outside it. Both pass their arguments to the superclass unchanged and
 * add no state or behaviour of their own.
 */
package com.google.android.datatransport.runtime.backends;

import android.content.Context;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * Opens the package-private CreationContextFactory (application context, wall and monotonic
 * clocks) to unnamed.ClockedContextFactory, a copy of CreationContextFactory_Factory outside this package.
 */
public final class ClockedContext extends CreationContextFactory {
    public ClockedContext(Context applicationContext, Clock wallClock, Clock monotonicClock) {
        super(applicationContext, wallClock, monotonicClock);
    }

    @Override
    public CreationContext create(String backendName) {
        return super.create(backendName);
    }
}
