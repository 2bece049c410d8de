/*
 * Builds the settings object for AgoraManager's lazy from shared preferences read through the
 * stored context, so setContext must run before the first getSettings. Missing keys fall back to
 * the getInt defaults, e.g. an empty store yields dimension index 5 and encoder mirror index 2.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsProvider extends Lambda<SettingsState> implements Function0<SettingsState> {
    public static final SettingsProvider INSTANCE = new SettingsProvider();

    public SettingsProvider() {
        super(0);
    }

    @Override
    public final SettingsState invoke() {
        // Mask 31: every constructor argument takes its default value.
        SettingsState settings = new SettingsState(false, 0, 0, 0, 0, 31,   null);
        SharedPreferences prefs = PreferenceStore.INSTANCE.getPreferences(AgoraManager.getContext(AgoraManager.instance));
        settings.setDimensionIndex(prefs.getInt("pref_profile_index", 5));
        settings.setEnabled(true);
        // Side effect: also switches on the shared user state holder, building it if it didn't
        // exist yet.
        AgoraManager.instance.stateHolder().setEnabled(true);
        settings.setLocalMirrorIndex(prefs.getInt("pref_mirror_local", 0));
        settings.setRemoteMirrorIndex(prefs.getInt("pref_mirror_remote", 0));
        settings.setEncoderMirrorIndex(prefs.getInt("pref_mirror_encode", 2));
        return settings;
    }
}
