/*
 * Connects four injected providers to WorkSchedulerModule. get() reads each provider in a fixed
 * order (context, event store, config, clock) and passes the values to provideChecked. That method
 * lets the module pick the scheduler, then rejects a null result through
 * Preconditions.checkNotNull, which throws NullPointerException. The static create and
 * provideChecked need no prior instance: the first only stores the providers, and the second skips
 * providers and takes ready values.
 */
package unnamed;

import android.content.Context;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;
import javax.inject.Provider;

/**
 * Builds a new WorkScheduler on each get(), drawing the context, event store, config and clock from their
 * providers.
 */
public final class WorkSchedulerFactory implements Factory<WorkScheduler> {
    /**
     * Set once in the constructor and read on every get(). A provider that returns null passes
     * that null straight on to the module.
     */
    public final Provider<Context> contextProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<SchedulerConfig> configProvider;
    public final Provider<Clock> clockProvider;

    public WorkSchedulerFactory(Provider<Context> contextProvider, Provider<EventStore> eventStoreProvider, Provider<SchedulerConfig> configProvider, Provider<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public WorkScheduler get() {
        // Providers are queried on every call. Nothing is cached here.
        return WorkSchedulerFactory.provideChecked(this.contextProvider.get(), this.eventStoreProvider.get(), this.configProvider.get(), this.clockProvider.get());
    }


    /**
     * Builds the factory without reading any provider; the providers are first queried when get()
     * is called.
     */
    public static WorkSchedulerFactory create(Provider<Context> context, Provider<EventStore> eventStore, Provider<SchedulerConfig> config, Provider<Clock> clock) {
        return new WorkSchedulerFactory(context, eventStore, config, clock);
    }

    /**
     * Serves callers that already hold the four values. Of these, the clock reaches only the
     * older-device branch of WorkSchedulerModule.
     */
    public static WorkScheduler provideChecked(Context context, EventStore eventStore, SchedulerConfig config, Clock clock) {
        WorkScheduler provided = WorkSchedulerModule.create(
                context,
                eventStore,
                config,
                clock
        );
        // The result is checked against null, with this message, before it is returned.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
