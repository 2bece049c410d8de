package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RateLimiter {

  public long lastTimeMillis;
  public final long intervalMillis;

  /**
   * @param intervalMillis Defaults to 100ms.
   */
  public RateLimiter(long intervalMillis) {
    this.intervalMillis = intervalMillis;
  }

  /**
   * Uses 100ms instead of {@code intervalMillis} when bit 0 of {@code defaults} is set.
   */
  public RateLimiter(long intervalMillis, int defaults, DefaultConstructorMarker marker) {
    // Bit 0 of defaults selects 100 ms and ignores the given interval.
    this((defaults & 1) != 0 ? 100L : intervalMillis);
  }

  /**
   * Returns true when called again within the interval; otherwise records the call time and returns false.
   */
  public final boolean isThrottled() {
    long currentTimeMillis = System.currentTimeMillis();
    // lastTimeMillis starts at 0, so the first call passes. Throttled calls do not move the
    // window.
    if (currentTimeMillis - lastTimeMillis < intervalMillis) {
      return true;
    }
    lastTimeMillis = currentTimeMillis;
    return false;
  }

}
