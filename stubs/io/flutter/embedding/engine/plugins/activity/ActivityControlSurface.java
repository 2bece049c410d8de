// Stand-in for io.flutter.embedding.engine.plugins.activity.ActivityControlSurface of the Flutter
// embedding (not served by any registry): how the hosting activity tells the engine's plug-ins about
// itself. Stand-in only: attachToActivity takes the activity alone.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Lacks the real permission, new-intent, user-leave and saved-state callbacks.
 */
public interface ActivityControlSurface {

    void attachToActivity(Activity activity);

    void detachFromActivity();

    /** Hands an activity result to every listener of the attached plug-ins; true when one handled it. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
