/*
 * Placed in the codeless package so its one static method can call CodelessMatcher.getParameters.
 * It passes the event binding, root view and host view through and returns the Bundle as it is.
 */
package com.facebook.appevents.codeless;

import android.os.Bundle;
import android.view.View;

import com.facebook.appevents.codeless.internal.EventBinding;

/**
 * Reaches the package-private CodelessMatcher.getParameters for unnamed.CodelessTouchListeners, a
 * copy of RCTCodelessLoggingEventListener outside this package.
 */
public final class CodelessParameters {
    public static Bundle getParameters(EventBinding mapping, View rootView, View hostView) {
        return CodelessMatcher.getParameters(mapping, rootView, hostView);
    }
}
