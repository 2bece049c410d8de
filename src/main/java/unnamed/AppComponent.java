/*
 * Builds the object graph for a transport runtime from one Context. initialize wraps each
 * dependency in a Provider and passes earlier providers into later factories, so the runtime,
 * uploader, scheduler and work initializer all reach the same executor, backend registry and event
 * store. Providers wrapped in DoubleCheck build their object on the first get and return that same
 * object afterwards, while the unwrapped ones build a new object on every get. The only way in is
 * the Builder, which requires a Context, and callers then read the graph through getEventStore and
 * getTransportRuntime.
 */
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

public final class AppComponent extends BaseComponent {
  /**
   * InstanceFactory hands back the exact Context given to the constructor on every get, so every
   * factory below shares that one Context.
   */
  public Provider<Context> contextProvider;

  public Provider<Executor> executorProvider;

  /**
   * Several providers are raw types, so their results come back as Object and must be cast, as
   * getEventStore does.
   */
  public Provider metadataBackendRegistryProvider;

  public Provider schemaManagerProvider;

  public Provider<String> packageNameProvider;

  /**
   * A single event store shared across the graph: DoubleCheck makes the scheduler, uploader, work
   * scheduler and work initializer all receive the same instance.
   */
  public Provider eventStoreProvider;

  public Provider creationContextFactoryProvider;

  public Provider<SchedulerConfig> configProvider;

  public Provider<WorkScheduler> workSchedulerProvider;

  public Provider defaultSchedulerProvider;

  public Provider<Uploader> uploaderProvider;

  public Provider<WorkInitializer> workInitializerProvider;

  public Provider<TransportRuntime> transportRuntimeProvider;

  /**
   * The graph is wired here but nothing is created until a provider's get runs; the first
   * getTransportRuntime call pulls the whole chain into existence.
   */
  public AppComponent(Context context) {

    initialize(context);
  }

  public static BaseComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider objects passed to it, so a provider must be
   * assigned before any later line hands it on. Moving a line above the one that assigns its input
   * would capture null and fail only when get is first called.
   */
  public final void initialize(final Context context) {
    // One executor for the whole component; DefaultScheduler, Uploader and WorkInitializer all run
    // their work on it.
    this.executorProvider = DoubleCheck.provider(ExecutionModule_ExecutorFactory.create());
    this.contextProvider = InstanceFactory.create(context);
    this.creationContextFactoryProvider =
        CreationContextFactory_Factory.create(contextProvider, TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create());
    this.metadataBackendRegistryProvider =
        DoubleCheck.provider(MetadataBackendRegistry_Factory.create(contextProvider, creationContextFactoryProvider));
    // Unscoped, so each get builds a new schema manager; the event store is the only consumer and
    // is a singleton, so in practice this runs once per component.
    this.schemaManagerProvider = SchemaManager_Factory.create(contextProvider, EventStoreModule_DbNameFactory.create(), EventStoreModule_SchemaVersionFactory.create());
    this.packageNameProvider = EventStoreModule_PackageNameFactory.create(contextProvider);
    this.eventStoreProvider =
        DoubleCheck.provider(SQLiteEventStore_Factory.create(TimeModule_EventClockFactory.create(), TimeModule_UptimeClockFactory.create(), EventStoreModule_StoreConfigFactory.create(), schemaManagerProvider, packageNameProvider));
    // Unscoped: each get creates a fresh scheduler config from a new event clock.
    this.configProvider = SchedulingConfigModule_ConfigFactory.create(TimeModule_EventClockFactory.create());
    this.workSchedulerProvider = SchedulingModule_WorkSchedulerFactory.create(contextProvider, eventStoreProvider, configProvider, TimeModule_UptimeClockFactory.create());
    // Unscoped as well, but only the singleton transport runtime consumes it, so one scheduler is
    // built per component. The event store fills two parameter slots here.
    this.defaultSchedulerProvider =
        DefaultScheduler_Factory.create(
            executorProvider,
            metadataBackendRegistryProvider,
            workSchedulerProvider,
            eventStoreProvider,
            eventStoreProvider);
    // The event store fills three parameter slots of the uploader; all three receive the same
    // singleton.
    this.uploaderProvider =
        Uploader_Factory.create(
            contextProvider,
            metadataBackendRegistryProvider,
            eventStoreProvider,
            workSchedulerProvider,
            executorProvider,
            eventStoreProvider,
            TimeModule_EventClockFactory.create(),
            TimeModule_UptimeClockFactory.create(),
            eventStoreProvider);
    this.workInitializerProvider = WorkInitializer_Factory.create(executorProvider, eventStoreProvider, workSchedulerProvider, eventStoreProvider);
    // This is built last because it consumes the scheduler, uploader and work initializer
    // providers assigned just above.
    this.transportRuntimeProvider =
        DoubleCheck.provider(
            TransportRuntime_Factory.create(
                TimeModule_EventClockFactory.create(),
                TimeModule_UptimeClockFactory.create(),
                defaultSchedulerProvider,
                uploaderProvider,
                workInitializerProvider));
  }

  @Override
  public EventStore getEventStore() {
    return (EventStore) eventStoreProvider.get();
  }

  @Override
  public TransportRuntime getTransportRuntime() {
    return transportRuntimeProvider.get();
  }

  /**
   * Collects the Context that AppComponent needs; build fails if context was never set.
   */
  public static final class Builder implements BaseComponent.Builder {
    public Context context;

    @Override
    public BaseComponent.Builder setContext(Context context) {
      context(context);
      return this;
    }

    public Builder context(Context context) {
      // A null Context is rejected here, at set time, rather than later at build.
      Preconditions.checkNotNull(context);
      this.context = context;
      return this;
    }

    @Override
    public BaseComponent build() {
      // Guards against calling build without ever setting a context.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new AppComponent(context);
    }
  }
}
