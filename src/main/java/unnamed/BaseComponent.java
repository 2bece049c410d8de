/*
 * Component that exposes the transport runtime and its event store. Its Builder takes the
 * application context before build.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * Stands in for datatransport's package-private TransportRuntimeComponent, which AppComponent (a
 * copy of DaggerTransportRuntimeComponent) extends: the runtime and its event store, and a builder
 * that takes the application context.
 */
public abstract class BaseComponent {
  public abstract EventStore getEventStore();

  public abstract TransportRuntime getTransportRuntime();

  public interface Builder {
    /**
     * Needs to be called before build.
     */
    Builder setContext(Context context);

    BaseComponent build();
  }
}
