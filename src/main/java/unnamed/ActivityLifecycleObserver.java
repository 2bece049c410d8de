package unnamed;

/**
 * Declares one callback per lifecycle event, and each receives the owner.
 */
public interface ActivityLifecycleObserver extends hg {
	void onCreate(ig owner);

	void onDestroy(ig owner);

	void onPause(ig owner);

	void onResume(ig owner);

	void onStart(ig owner);

	void onStop(ig owner);
}
