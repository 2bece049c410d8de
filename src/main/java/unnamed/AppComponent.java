package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Builds every provider from the one Context passed in. The Builder refuses to construct it
 * without that Context.
 */
public final class AppComponent extends BaseComponent {
  public ValueProvider<Context> contextProvider;

  public ValueProvider<Executor> executorProvider;

  public ValueProvider dataProvider;

  public ValueProvider prefsProvider;

  public ValueProvider<String> nameProvider;

  public ValueProvider<EventRepository> repositoryProvider;

  public ValueProvider instanceFactory;

  public ValueProvider<Result> resultProvider;

  public ValueProvider<Player> playerProvider;

  public ValueProvider<Connection> connectionProvider;

  public ValueProvider<Bridge> bridgeProvider;

  public ValueProvider<Channel> channelProvider;

  public ValueProvider<CoreRuntime> componentProvider;

  public AppComponent(Context context) {

    initialize(context);
  }

  public static BaseComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The order of these assignments matters. Each factory receives providers assigned on earlier
   * lines, so moving a line above one of its inputs passes null into that factory.
   */
  public final void initialize(final Context context) {
    this.executorProvider = CachedProvider.of(ExecutorFactory.create());
    this.contextProvider = InstanceHolder.of(context);
    this.instanceFactory =
        InstanceFactory.create(contextProvider, PrimaryClockFactory.create(), SecondaryClockFactory.create());
    this.dataProvider =
        CachedProvider.of(BackendFactory.create(contextProvider, instanceFactory));
    this.prefsProvider = PrefsFactory.create(contextProvider, PrefsNameFactory.create(), PrefsVersionFactory.create());
    this.nameProvider = PackageNameFactory.create(contextProvider);
    this.repositoryProvider =
        CachedProvider.of(EventRepositoryFactory.create(PrimaryClockFactory.create(), SecondaryClockFactory.create(), RepositoryConfigFactory.create(), prefsProvider, nameProvider));
    this.resultProvider = ResultFactory.create(PrimaryClockFactory.create());
    this.playerProvider = PlayerProviderFactory.create(contextProvider, repositoryProvider, resultProvider, SecondaryClockFactory.create());
    this.connectionProvider =
        ConnectionFactory.create(
            executorProvider,
            dataProvider,
            playerProvider,
            repositoryProvider,
            repositoryProvider);
    this.bridgeProvider =
        BridgeFactory.create(
            contextProvider,
            dataProvider,
            repositoryProvider,
            playerProvider,
            executorProvider,
            repositoryProvider,
            PrimaryClockFactory.create(),
            SecondaryClockFactory.create(),
            repositoryProvider);
    this.channelProvider = ChannelFactory.create(executorProvider, repositoryProvider, playerProvider, repositoryProvider);
    // This is built last because it consumes the connection, bridge and channel providers assigned
    // just above.
    this.componentProvider =
        CachedProvider.of(
            CoreRuntimeFactory.create(
                PrimaryClockFactory.create(),
                SecondaryClockFactory.create(),
                connectionProvider,
                bridgeProvider,
                channelProvider));
  }

  @Override
  public EventStore getRepository() {
    return repositoryProvider.get();
  }

  @Override
  public CoreRuntime getConfig() {
    return componentProvider.get();
  }

  public static final class Builder implements BaseComponent.Builder {
    public Context context;

    /**
     * Delegates to context(), so both ways of setting the Context go through the same null check.
     */
    @Override
    public BaseComponent.Builder setContext(Context context) {
      context(context);
      return this;
    }

    public Builder context(Context context) {
      BuilderChecks.notNull(context);
      this.context = context;
      return this;
    }

    @Override
    public BaseComponent build() {
      BuilderChecks.requireSet(context, Context.class);
      return new AppComponent(context);
    }
  }
}
