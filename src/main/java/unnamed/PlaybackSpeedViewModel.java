/*
 * Holds the selected speed in LiveData, so each observer receives the current value when it
 * subscribes and every change after that.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The playback speed of an HLS viewer's screen, shared by the screen and its speed sheet; it starts
 * at normal speed.
 */
public class PlaybackSpeedViewModel extends ViewModel {
    private final MutableLiveData<PlaybackSpeed> speedLiveData = new MutableLiveData<>(PlaybackSpeed.X1);

    public final LiveData<PlaybackSpeed> getSpeedLiveData() {
        return this.speedLiveData;
    }

    public final void setSpeed(PlaybackSpeed speed) {
        // setValue has to be called on the main thread, and it notifies the active observers
        // before returning.
        this.speedLiveData.setValue(speed);
    }
}
