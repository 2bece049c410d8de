/*
 * Reads and writes the frame rate as an int under pref_frame_rate in the app's preference store,
 * fetching the preferences through AgoraManager's context on every call.
 */
package unnamed;

/**
 * The frame rate of the room's transcoded stream, kept with the engine settings. The debug screen
 * changes it; 15 until then.
 */
public final class VideoConfig {
    public static final VideoConfig INSTANCE = new VideoConfig();

    public final int getFrameRate() {
        return PreferenceStore.INSTANCE.getPreferences(AgoraManager.getContext(AgoraManager.instance)).getInt("pref_frame_rate", 15);
    }

    public final void setFrameRate(int frameRate) {
        PreferenceStore.INSTANCE.getPreferences(AgoraManager.getContext(AgoraManager.instance)).edit().putInt("pref_frame_rate", frameRate).apply();
    }
}
