/*
 * Reads and sets the window's keep-screen-on flag for an attached Activity, answering state
 * queries and applying enable or disable requests as WakelockMessages types. setActivity must be
 * called first; both public entry points throw NoActivityException while no activity is set, and
 * they rethrow any failure unchanged.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public final class KeepScreenOnController {


    public Activity activity;

    public KeepScreenOnController() {}

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final WakelockMessages.State getKeepScreenOnState() {
        try {
            if (this.activity != null) {
                WakelockMessages.State state = new WakelockMessages.State();
                state.setEnabled(this.isKeepScreenOn());
                return state;
            } else {
                throw new NoActivityException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void applyMessage(WakelockMessages.Request message) {
        try {
            Activity activity = this.activity;

            if (activity != null) {
                // Reads the current flag first so the window is only touched when the request
                // changes it: enabling an already-on window, or disabling an off one, does
                // nothing.
                boolean isScreenOn = this.isKeepScreenOn();

                if (message.getEnabled()) {
                    if (!isScreenOn) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                } else if (isScreenOn) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }

            } else {
                throw new NoActivityException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean isKeepScreenOn() {
        Activity activity = this.activity;
        // Throws NullPointerException when no activity is set; the other methods check for one
        // before calling.
        Window window = activity.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        return (windowParams.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
