package unnamed;

public class DefaultSeekDispatcher implements vi0 {

      public long fastForwardIncrementMs;
      public long rewindIncrementMs;
      public final kk0.c window;

      public DefaultSeekDispatcher() {
            // Defaults are 15000 ms for fast forward and 5000 ms for rewind.
            this(15000L, 5000L);
      }

      public DefaultSeekDispatcher(long fastForwardIncrementMs, long rewindIncrementMs) {
            this.fastForwardIncrementMs = fastForwardIncrementMs;
            this.rewindIncrementMs = rewindIncrementMs;
            this.window = new kk0.c();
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
      public static void seekBy(yj0 player, long offsetMs) {
            long positionMs = player.getCurrentPosition() + offsetMs;
            long durationMs = player.getDuration();
            // No cap is applied when the duration equals -9223372036854775807.
            if (durationMs != -9223372036854775807L) {
                  positionMs = Math.min(positionMs, durationMs);
            }
            player.j(player.A(), Math.max(positionMs, 0));
      }
      @Override
      public boolean a(yj0 player, vj0 playbackParameters) {
            player.e(playbackParameters);
            return true;
      }
      @Override
      public boolean b(yj0 player, int repeatMode) {
            player.L(repeatMode);
            return true;
      }
      /**
       * Returns true even when no seek happens; the seek needs a positive increment and
       * player.s().
       */
      @Override
      public boolean c(yj0 player) {
            if (k() && player.s()) {
                  seekBy(player, fastForwardIncrementMs);
            }
            return true;
      }
      /**
       * A zero or negative rewind increment disables rewind. e then seeks only if player.s() also
       * holds.
       */
      @Override
      public boolean d() {
            return rewindIncrementMs > 0L;
      }
      @Override
      public boolean e(yj0 player) {
            if (d() && player.s()) {
                  seekBy(player, -rewindIncrementMs);
            }
            return true;
      }
      @Override
      public boolean f(yj0 player, int windowIndex, long positionMs) {
            player.j(windowIndex, positionMs);
            return true;
      }
      @Override
      public boolean g(yj0 player, boolean playWhenReady) {
            player.m(playWhenReady);
            return true;
      }
      @Override
      public boolean h(yj0 player) {
            player.f();
            return true;
      }

      /**
       * Goes to the previous window when one exists and either the position is at most 3000 ms or
       * window.f() holds without window.h. Otherwise it restarts the current window at 0. With f()
       * and not h but no previous window, nothing happens.
       */
      @Override
      public boolean i(yj0 player) {
            kk0 timeline = player.S();
            // Does nothing on an empty timeline or when player.h() is true, but still returns
            // true.
            if (!timeline.q() && !player.h()) {
                  int windowIndex = player.A();
                  timeline.n(windowIndex, window);
                  int previousWindowIndex = player.G();
                  boolean isSeekToPreviousWindow = window.f()
                          && !window.h;

                  if (previousWindowIndex != -1
                          && (player.getCurrentPosition() <= 3000L || isSeekToPreviousWindow)) {
                        player.j(previousWindowIndex, -9223372036854775807L);
                  } else if (!isSeekToPreviousWindow) {
                        player.j(windowIndex, 0);
                  }
            }
            return true;
      }
      /**
       * Goes to the next window if there is one. Otherwise, when window.f() and window.i both
       * hold, it reseeks the current window to -9223372036854775807.
       */
      @Override
      public boolean j(yj0 player) {
            kk0 timeline = player.S();
            if (!timeline.q() && !player.h()) {
                  int windowIndex = player.A();
                  timeline.n(windowIndex, this.window);
                  int nextWindowIndex = player.M();
                  if (nextWindowIndex != -1) {
                        player.j(nextWindowIndex, -9223372036854775807L);
                  } else if (this.window.f() && this.window.i) {
                        player.j(windowIndex, -9223372036854775807L);
                  }
            }
            return true;
      }
      /**
       * A zero or negative fast-forward increment disables fast forward.
       */
      @Override
      public boolean k() {
            return fastForwardIncrementMs > 0L;
      }
      @Override
      public boolean l(yj0 player, boolean shuffleModeEnabled) {
            player.D(shuffleModeEnabled);
            return true;
      }

      }
