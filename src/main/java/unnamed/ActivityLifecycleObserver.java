/*
 * Lifecycle observer contract with callbacks for create, start, resume, pause, stop and destroy,
 * each receiving the LifecycleOwner.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface ActivityLifecycleObserver extends LifecycleObserver {
	void onCreate(LifecycleOwner owner);

	void onDestroy(LifecycleOwner owner);

	void onPause(LifecycleOwner owner);

	void onResume(LifecycleOwner owner);

	void onStart(LifecycleOwner owner);

	void onStop(LifecycleOwner owner);
}
