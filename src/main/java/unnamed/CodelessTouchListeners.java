/*
 * Builds touch listeners that log a codeless app event, described by an EventBinding, whenever a
 * host view receives ACTION_UP, and then hand the touch to the listener that ViewHierarchy reports
 * as already set on that view. The factory only constructs the listener. The listener keeps the
 * root and host views through weak references and fills the event parameters from the binding and
 * both views. It posts the actual logging to the SDK executor, so the touch callback does not wait
 * for it.
 */
package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.codeless.CodelessParameters;
import com.facebook.appevents.codeless.internal.EventBinding;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.facebook.appevents.internal.AppEventUtility;

import java.lang.ref.WeakReference;

public class CodelessTouchListeners {
    public static CodelessTouchListener newListener(final EventBinding mapping,
            final View rootView, final View hostView) {
        return new CodelessTouchListener(mapping, rootView, hostView);
    }

    public static class CodelessTouchListener implements View.OnTouchListener {
        public WeakReference<View> rootViewRef;
        public WeakReference<View> hostViewRef;
        public View.OnTouchListener delegate;
        public EventBinding mapping;
        public boolean valid = false;

        public CodelessTouchListener(
                final EventBinding mapping,
                final View rootView,
                final View hostView) {
            // With any null argument the object stays invalid: mapping and delegate stay null, so
            // logEvent does nothing and onTouch returns false.
            if (mapping == null || rootView == null || hostView == null) {
                return;
            }

            // The delegate is read once here, so a listener set on the host view after
            // construction is never forwarded to.
            this.delegate = ViewHierarchy.getExistingOnTouchListener(hostView);
            this.mapping = mapping;
            this.hostViewRef = new WeakReference<>(hostView);
            this.rootViewRef = new WeakReference<View>(rootView);
            valid = true;
        }

        public boolean isValid() {
            return valid;
        }

        public final void logEvent() {
            if (mapping == null) {
                return;
            }

            final String eventName = mapping.getEventName();
            // Either weak reference may already be cleared, and then null is passed for that view.
            final Bundle parameters = CodelessParameters.getParameters(
                    mapping,
                    rootViewRef.get(),
                    hostViewRef.get()
            );

            // The summed value arrives as a string and is replaced under the same key by its
            // normalized price as a double.
            if (parameters.containsKey("_valueToSum")) {
                parameters.putDouble(
                        "_valueToSum",
                        AppEventUtility.normalizePrice(parameters.getString("_valueToSum")));
            }
            parameters.putString("_is_fb_codeless","1");
            // Logging is handed to FacebookSdk's executor instead of running inside the touch
            // callback.
            FacebookSdk.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(eventName, parameters);
                }
            });
        }


        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                logEvent();
            }

            // Returns false when there is no delegate, so the event is not marked as consumed;
            // otherwise the delegate's own answer is returned.
            return delegate != null && delegate.onTouch(view, motionEvent);
        }
    }
}
