package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Builds every provider from the one Context passed in. The Builder refuses to construct it
 * without that Context.
 */
public final class AppComponent extends BaseComponent {
  public Provider<Context> contextProvider;

  public Provider<Executor> executorProvider;

  public Provider dataProvider;

  public Provider prefsProvider;

  public Provider<String> nameProvider;

  public Provider repositoryProvider;

  public Provider instanceFactory;

  public Provider<SchedulerConfig> resultProvider;

  public Provider<WorkScheduler> playerProvider;

  public Provider connectionProvider;

  public Provider<Uploader> bridgeProvider;

  public Provider<WorkInitializer> channelProvider;

  public Provider<TransportRuntime> componentProvider;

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
    this.executorProvider = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());
    this.contextProvider = InstanceFactory.create(context);
    this.instanceFactory =
        CreationContextFactory_Factory.create(contextProvider, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create());
    this.dataProvider =
        DoubleCheck.provider(MetadataBackendRegistry_Factory.create(contextProvider, instanceFactory));
    this.prefsProvider = SchemaManager_Factory.create(contextProvider, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create());
    this.nameProvider = EventStoreModule_PackageNameFactory.create(contextProvider);
    this.repositoryProvider =
        DoubleCheck.provider(SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), EventStoreModule_StoreConfigFactory.create(), prefsProvider, nameProvider));
    this.resultProvider = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());
    this.playerProvider = SchedulingModule_WorkSchedulerFactory.create(contextProvider, repositoryProvider, resultProvider, TimeModule_UptimeClockFactory.create());
    this.connectionProvider =
        DefaultScheduler_Factory.create(
            executorProvider,
            dataProvider,
            playerProvider,
            repositoryProvider,
            repositoryProvider);
    this.bridgeProvider =
        Uploader_Factory.create(
            contextProvider,
            dataProvider,
            repositoryProvider,
            playerProvider,
            executorProvider,
            repositoryProvider,
            TimeModule_EventClockFactory.create(),
            TimeModule_UptimeClockFactory.create(),
            repositoryProvider);
    this.channelProvider = WorkInitializer_Factory.create(executorProvider, repositoryProvider, playerProvider, repositoryProvider);
    // This is built last because it consumes the connection, bridge and channel providers assigned
    // just above.
    this.componentProvider =
        DoubleCheck.provider(
            TransportRuntime_Factory.create(
                TimeModule_EventClockFactory.create(),
                TimeModule_UptimeClockFactory.create(),
                connectionProvider,
                bridgeProvider,
                channelProvider));
  }

  @Override
  public EventStore getRepository() {
    return (EventStore) repositoryProvider.get();
  }

  @Override
  public TransportRuntime getConfig() {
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
      Preconditions.checkNotNull(context);
      this.context = context;
      return this;
    }

    @Override
    public BaseComponent build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new AppComponent(context);
    }
  }
}
