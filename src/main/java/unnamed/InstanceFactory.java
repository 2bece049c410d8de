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
public final class InstanceFactory implements Factory<ClockedContext> {
  public final Provider<Context> contextProvider;

  public final Provider<Clock> firstProvider;

  public final Provider<Clock> secondProvider;

  public InstanceFactory(
      Provider<Context> contextProvider, Provider<Clock> firstProvider, Provider<Clock> secondProvider) {

    this.contextProvider = contextProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ClockedContext get() {
    return newInstance(contextProvider.get(), firstProvider.get(), secondProvider.get());
  }

  public static InstanceFactory create(
      Provider<Context> contextProvider, Provider<Clock> first, Provider<Clock> second) {

    return new InstanceFactory(contextProvider, first, second);
  }

  /**
   * The static form lets callers that already hold the context and both clocks build the same
   * object without providers.
   */
  public static ClockedContext newInstance(Context context, Clock first, Clock second) {

    return new ClockedContext(context, first, second);
  }
}
