/*
 * Captures every argument of one event-logging call so it can run later as a Runnable; run passes
 * them unchanged, in the same order, to delegate.logEventOnWorker.
 */
package unnamed;

import android.os.Bundle;

public final class EventDispatchTask implements Runnable {
   public final MeasurementHelper delegate;
   public final String eventName;
   public final String origin;
   public final long timestampMillis;
   /**
    * The bundle is held by reference, not copied, so changes made to it before run executes reach
    * the delegate.
    */
   public final Bundle params;
   public final boolean trusted;
   public final boolean realtime;
   public final boolean persistent;
   public final String triggerName;

   public EventDispatchTask(MeasurementHelper delegate, String eventName, String origin, long timestampMillis, Bundle params, boolean trusted, boolean realtime, boolean persistent, String triggerName) {
      this.delegate = delegate;
      this.eventName = eventName;
      this.origin = origin;
      this.timestampMillis = timestampMillis;
      this.params = params;
      this.trusted = trusted;
      this.realtime = realtime;
      this.persistent = persistent;
      this.triggerName = triggerName;
   }

   @Override
   public final void run() {
      this.delegate.logEventOnWorker(this.eventName, this.origin, this.timestampMillis, this.params, this.trusted, this.realtime, this.persistent, this.triggerName);
   }
}
