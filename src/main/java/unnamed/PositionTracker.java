/*
 * Estimates a steady interval between the successive timestamps passed to update, using two
 * windows that track outliers over the last 15 deltas. The current window supplies the period,
 * total and rate only while it is stable, meaning it has seen more than 15 timestamps and holds no
 * outlier flags. While the current window is unstable, a pending window is filled from the
 * previous and new timestamps and swaps in once it becomes stable. failureCount counts consecutive
 * updates that end with an unstable current window.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import java.util.Arrays;

public final class PositionTracker {
   public boolean switching;
   public boolean hasStarted;
   public int failureCount;
   public Window current = new Window();
   public Window pending = new Window();
   /**
    * C.TIME_UNSET means no timestamp yet; the getters also return it while not stable.
    */
   public long lastTimestampUs = C.TIME_UNSET;

   public long getEstimatedPeriod() {
      return this.isStable() ? this.current.getAverage() : C.TIME_UNSET;
   }

   public float getEstimatedRate() {
      // 1e9 divided by the average; for example, an average of 16,666,666 gives about 60.0, and -1
      // means there is no estimate.
      return this.isStable() ? (float)(1.0E9D / (double)this.current.getAverage()) : -1.0F;
   }

   public int getFailureCount() {
      return this.failureCount;
   }

   public long getTotalDuration() {
      return this.isStable() ? this.current.getSum() : C.TIME_UNSET;
   }

   public boolean isStable() {
      return this.current.isStable();
   }

   public void update(long timestamp) {
      this.current.addSample(timestamp);
      if (this.current.isStable() && !this.hasStarted) {
         this.switching = false;
      } else if (this.lastTimestampUs != C.TIME_UNSET) {
         if (!this.switching || this.pending.hasLatestOutlier()) {
            this.pending.clear();
            this.pending.addSample(this.lastTimestampUs);
         }

         this.switching = true;
         this.pending.addSample(timestamp);
      }

      // The pending window replaces the current one once it has become stable
      if (this.switching && this.pending.isStable()) {
         Window previous = this.current;
         this.current = this.pending;
         this.pending = previous;
         this.switching = false;
         this.hasStarted = false;
      }

      // Stored after the swap check, so the next update can seed a restarted pending window with
      // this timestamp.
      this.lastTimestampUs = timestamp;
      if (this.current.isStable()) {
         this.failureCount = 0;
      } else {
         ++this.failureCount;
      }

   }

   public void reset() {
      this.current.clear();
      this.pending.clear();
      this.switching = false;
      this.lastTimestampUs = C.TIME_UNSET;
      this.failureCount = 0;
   }

   /**
    * Outlier flags sit in a circular array indexed by sample position, so only the last 15 deltas
    * can block stability. totalSum and sampleCount, however, cover every in-tolerance delta since
    * the last clear, not just the last 15.
    */
   public static final class Window {
      private static final int MAX_SIZE_SAMPLES;
      private static final int TOLERANCE_US;
      public long firstTimestamp;
      public long baseDelta;
      public long lastTimestamp;
      public long count;
      public long sampleCount;
      public long totalSum;
      public int outlierCount;
      public final boolean[] outliers = new boolean[MAX_SIZE_SAMPLES];

      public static int indexOf(long sampleIndex) {
         return (int)(sampleIndex % (long)MAX_SIZE_SAMPLES);
      }

      public long getAverage() {
         return this.sampleCount == 0L ? 0L : this.totalSum / this.sampleCount;
      }

      public long getSum() {
         return this.totalSum;
      }

      public boolean hasLatestOutlier() {
         return this.count == 0L ? false : this.outliers[indexOf(this.count - 1L)];
      }

      public boolean isStable() {
         return this.count > (long)MAX_SIZE_SAMPLES && this.outlierCount == 0;
      }

      public void addSample(long timestamp) {
         long samples = this.count;
         if (samples == 0L) {
            this.firstTimestamp = timestamp;
         } else if (samples == 1L) {
            // The first delta becomes the reference that every later delta is compared with, and
            // it also counts toward the average.
            this.baseDelta = timestamp - this.firstTimestamp;
            this.totalSum = this.baseDelta;
            this.sampleCount = 1L;
         } else {
            long delta = timestamp - this.lastTimestamp;
            // index is count modulo 15, so the slot written holds the flag from 15 timestamps
            // earlier; for example, count 17 reuses slot 2.
            int index = indexOf(this.count);
            // Deltas far from the first one are marked as outliers
            if (Math.abs(delta - this.baseDelta) <= (long)TOLERANCE_US) {
               ++this.sampleCount;
               this.totalSum += delta;
               // An outlier stops blocking stability once an in-tolerance delta lands in its slot
               // 15 timestamps later.
               if (this.outliers[index]) {
                  this.outliers[index] = false;
                  --this.outlierCount;
               }
            } else if (!this.outliers[index]) {
               this.outliers[index] = true;
               ++this.outlierCount;
            }
         }

         ++this.count;
         this.lastTimestamp = timestamp;
      }

      /**
       * firstTimestamp, baseDelta and lastTimestamp are not reset; the next addSample with count 0
       * overwrites firstTimestamp, and the one after it overwrites baseDelta.
       */
      public void clear() {
         this.count = 0L;
         this.sampleCount = 0L;
         this.totalSum = 0L;
         this.outlierCount = 0;
         Arrays.fill(this.outliers, false);
      }

      static {
         TOLERANCE_US = 1000 * 1000;
         MAX_SIZE_SAMPLES = 15;
      }
   }
}
