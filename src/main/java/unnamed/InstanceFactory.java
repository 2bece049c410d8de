package unnamed;

import android.content.Context;

/**
 * get() reads all three providers on every call and returns a new ClockedContext each time.
 * Nothing is kept between calls.
 */
public final class InstanceFactory implements ProviderFactory<ClockedContext> {
  public final ValueProvider<Context> contextProvider;

  public final ValueProvider<Clock> firstProvider;

  public final ValueProvider<Clock> secondProvider;

  public InstanceFactory(
      ValueProvider<Context> contextProvider, ValueProvider<Clock> firstProvider, ValueProvider<Clock> secondProvider) {

    this.contextProvider = contextProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ClockedContext get() {
    return newInstance(contextProvider.get(), firstProvider.get(), secondProvider.get());
  }

  public static InstanceFactory create(
      ValueProvider<Context> contextProvider, ValueProvider<Clock> first, ValueProvider<Clock> second) {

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
