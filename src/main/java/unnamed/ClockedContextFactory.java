/*
 * A dependency-injection factory for ClockedContext: create builds the factory from three
 * providers, get resolves them and passes the values to newInstance, which calls the constructor.
 * Whether the context and clocks are new or shared on each call is up to the providers.
 */
package unnamed;

import android.content.Context;
import com.google.android.datatransport.runtime.backends.ClockedContext;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.time.Clock;
import javax.inject.Provider;

/**
 * get() reads all three providers on every call and returns a new ClockedContext each time.
 * Nothing is kept between calls.
 */
public final class ClockedContextFactory implements Factory<ClockedContext> {
  public final Provider<Context> contextProvider;

  public final Provider<Clock> wallClockProvider;

  public final Provider<Clock> monotonicClockProvider;

  public ClockedContextFactory(
      Provider<Context> contextProvider, Provider<Clock> wallClockProvider, Provider<Clock> monotonicClockProvider) {

    this.contextProvider = contextProvider;
    this.wallClockProvider = wallClockProvider;
    this.monotonicClockProvider = monotonicClockProvider;
  }

  @Override
  public ClockedContext get() {
    // Providers are read in argument order: context, wall clock, then monotonic clock; an
    // exception from any of them propagates, and nothing is built.
    return newInstance(contextProvider.get(), wallClockProvider.get(), monotonicClockProvider.get());
  }

  /**
   * Takes the same arguments as the constructor in the same order; both clock providers are
   * Provider<Clock>, so swapping them would still compile, but the wall and monotonic clocks would
   * then be exchanged.
   */
  public static ClockedContextFactory create(
      Provider<Context> contextProvider, Provider<Clock> wallClock, Provider<Clock> monotonicClock) {

    return new ClockedContextFactory(contextProvider, wallClock, monotonicClock);
  }

  /**
   * The static form lets callers that already hold the context and both clocks build the same
   * object without providers.
   */
  public static ClockedContext newInstance(Context context, Clock wallClock, Clock monotonicClock) {

    return new ClockedContext(context, wallClock, monotonicClock);
  }
}
