/*
 * Shows a covering activity that closes itself after 7 seconds or earlier when finishMask() is
 * called. The static instance points to the live mask and is cleared on destroy, so a late
 * finishMask() call does nothing.
 */
package org.lorbelix;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ThreadUtil;

public class MaskActivity extends Activity {

    public static MaskActivity instance;

    public static void finishMask() {
        if (instance != null) {
            instance.finish();
            instance.overridePendingTransition(0, 0);
        }
    }

    public final void scheduleMaskFinish() {
        ThreadUtil.postDelayed(MaskActivity::finishMask, 7 * 1000L);
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        MaskActivity.instance = this;
        scheduleMaskFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
