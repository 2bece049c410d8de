package unnamed;

import android.content.Context;

/**
 * Builds a new if0 on each get(), drawing the context, event store, config and clock from their
 * providers.
 */
public final class ProviderFactory2 implements pd0<if0> {
    public final wl3<Context> contextProvider;
    public final wl3<rg0> eventStoreProvider;
    public final wl3<df0> configProvider;
    public final wl3<fh0> clockProvider;

    public ProviderFactory2(wl3<Context> contextProvider, wl3<rg0> eventStoreProvider, wl3<df0> configProvider, wl3<fh0> clockProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public if0 get() {
        // Providers are queried on every call. Nothing is cached here.
        return ProviderFactory2.provideChecked(this.contextProvider.get(), this.eventStoreProvider.get(), this.configProvider.get(), this.clockProvider.get());
    }


    public static ProviderFactory2 create(wl3<Context> context, wl3<rg0> eventStore, wl3<df0> config, wl3<fh0> clock) {
        return new ProviderFactory2(context, eventStore, config, clock);
    }

    public static if0 provideChecked(Context context, rg0 eventStore, df0 config, fh0 clock) {
        if0 provided = je0.a(
                context,
                eventStore,
                config,
                clock
        );
        // The result is checked against null, with this message, before it is returned.
        rd0.c(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
