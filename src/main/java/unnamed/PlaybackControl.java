/*
 * Contract for a timeline control that receives duration, position, buffered position and ad group
 * markers. It reports start, change and stop events, each with a position in milliseconds, to the
 * listeners it registers.
 */
package unnamed;

public interface PlaybackControl {

    public interface PlaybackListener {
        void onPlaybackStarted(PlaybackControl playbackControl, long positionMs);

        void onPlaybackChanged(PlaybackControl playbackControl, long positionMs, boolean flag);

        void onPlaybackStopped(PlaybackControl playbackControl, long positionMs);
    }

    void addListener(PlaybackListener playbackListener);

    long getPreferredUpdateDelay();

    void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount);

    void setBufferedPosition(long bufferedPosition);

    void setDuration(long duration);

    void setEnabled(boolean enabled);

    void setPosition(long position);
}
