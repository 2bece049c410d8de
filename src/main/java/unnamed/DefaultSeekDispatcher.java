package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public class DefaultSeekDispatcher implements ControlDispatcher {

      public long fastForwardIncrementMs;
      public long rewindIncrementMs;
      public final Timeline.Window window;

      public DefaultSeekDispatcher() {
            // Defaults are 15000 ms for fast forward and 5000 ms for rewind.
            this(15000L, 5000L);
      }

      public DefaultSeekDispatcher(long fastForwardIncrementMs, long rewindIncrementMs) {
            this.fastForwardIncrementMs = fastForwardIncrementMs;
            this.rewindIncrementMs = rewindIncrementMs;
            this.window = new Timeline.Window();
      }
      public long getFastForwardIncrementMs() {
            return this.fastForwardIncrementMs;
      }
      public long getRewindIncrementMs() {
            return rewindIncrementMs;
      }
      @Deprecated
      public void setFastForwardIncrementMs(long fastForwardIncrementMs) {
            this.fastForwardIncrementMs = fastForwardIncrementMs;
      }
      @Deprecated
      public void setRewindIncrementMs(long rewindIncrementMs) {
            this.rewindIncrementMs = rewindIncrementMs;
      }


      /**
       * Target is the current position plus the offset, capped at the duration and floored at 0.
       * At 58000 of 60000, +15000 gives 60000; at 3000, -5000 gives 0.
       */
      public static void seekBy(Player player, long offsetMs) {
            long positionMs = player.getCurrentPosition() + offsetMs;
            long durationMs = player.getDuration();
            // No cap is applied when the duration equals C.TIME_UNSET.
            if (durationMs != C.TIME_UNSET) {
                  positionMs = Math.min(positionMs, durationMs);
            }
            player.seekTo(player.getCurrentWindowIndex(), Math.max(positionMs, 0));
      }
      @Override
      public boolean dispatchSetPlaybackParameters(Player player, PlaybackParameters playbackParameters) {
            player.setPlaybackParameters(playbackParameters);
            return true;
      }
      @Override
      public boolean dispatchSetRepeatMode(Player player, int repeatMode) {
            player.setRepeatMode(repeatMode);
            return true;
      }
      /**
       * Returns true even when no seek happens; the seek needs a positive increment and
       * player.isCurrentWindowSeekable().
       */
      @Override
      public boolean dispatchFastForward(Player player) {
            if (isFastForwardEnabled() && player.isCurrentWindowSeekable()) {
                  seekBy(player, fastForwardIncrementMs);
            }
            return true;
      }
      /**
       * A zero or negative rewind increment disables rewind. dispatchRewind then seeks only if
       * player.isCurrentWindowSeekable() also holds.
       */
      @Override
      public boolean isRewindEnabled() {
            return rewindIncrementMs > 0L;
      }
      @Override
      public boolean dispatchRewind(Player player) {
            if (isRewindEnabled() && player.isCurrentWindowSeekable()) {
                  seekBy(player, -rewindIncrementMs);
            }
            return true;
      }
      @Override
      public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
            player.seekTo(windowIndex, positionMs);
            return true;
      }
      @Override
      public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
            player.setPlayWhenReady(playWhenReady);
            return true;
      }
      @Override
      public boolean dispatchPrepare(Player player) {
            player.prepare();
            return true;
      }

      /**
       * Goes to the previous window when one exists and either the position is at most 3000 ms or
       * window.isLive() holds without window.isSeekable. Otherwise it restarts the current window at
       * 0. With isLive() and not isSeekable but no previous window, nothing happens.
       */
      @Override
      public boolean dispatchPrevious(Player player) {
            Timeline timeline = player.getCurrentTimeline();
            // Does nothing on an empty timeline or when player.isPlayingAd() is true, but still returns
            // true.
            if (!timeline.isEmpty() && !player.isPlayingAd()) {
                  int windowIndex = player.getCurrentWindowIndex();
                  timeline.getWindow(windowIndex, window);
                  int previousWindowIndex = player.getPreviousWindowIndex();
                  boolean isSeekToPreviousWindow = window.isLive()
                          && !window.isSeekable;

                  if (previousWindowIndex != -1
                          && (player.getCurrentPosition() <= 3000L || isSeekToPreviousWindow)) {
                        player.seekTo(previousWindowIndex, C.TIME_UNSET);
                  } else if (!isSeekToPreviousWindow) {
                        player.seekTo(windowIndex, 0);
                  }
            }
            return true;
      }
      /**
       * Goes to the next window if there is one. Otherwise, when window.isLive() and
       * window.isDynamic both hold, it reseeks the current window to C.TIME_UNSET.
       */
      @Override
      public boolean dispatchNext(Player player) {
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty() && !player.isPlayingAd()) {
                  int windowIndex = player.getCurrentWindowIndex();
                  timeline.getWindow(windowIndex, this.window);
                  int nextWindowIndex = player.getNextWindowIndex();
                  if (nextWindowIndex != -1) {
                        player.seekTo(nextWindowIndex, C.TIME_UNSET);
                  } else if (this.window.isLive() && this.window.isDynamic) {
                        player.seekTo(windowIndex, C.TIME_UNSET);
                  }
            }
            return true;
      }
      /**
       * A zero or negative fast-forward increment disables fast forward.
       */
      @Override
      public boolean isFastForwardEnabled() {
            return fastForwardIncrementMs > 0L;
      }
      @Override
      public boolean dispatchSetShuffleModeEnabled(Player player, boolean shuffleModeEnabled) {
            player.setShuffleModeEnabled(shuffleModeEnabled);
            return true;
      }
      @Override
      public boolean dispatchStop(Player player, boolean reset) {
            player.stop(reset);
            return true;
      }

      }
