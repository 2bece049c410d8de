/*
 * A Dagger-style factory that gives the event store's schema version by delegating each get to the
 * runtime's generated EventStoreModule factory. It keeps no state, so the one instance shared
 * through Holder serves every caller.
 */
package unnamed;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;

public final class SchemaVersionFactory
  implements Factory<Integer>
{
  public static int getSchemaVersion() {
    return EventStoreModule_SchemaVersionFactory.schemaVersion();
  }

  public static SchemaVersionFactory getInstance() {
    return Holder.getInstance();
  }

  @Override
  public Integer get() {
    // Boxes the int on each call.
    return getSchemaVersion();
  }

  /**
   * INSTANCE is created when Holder is first initialised; getInstance always returns that same
   * object.
   */
  public static final class Holder {
    public static final SchemaVersionFactory INSTANCE = new SchemaVersionFactory();

    public static SchemaVersionFactory getInstance() {
      return INSTANCE;
    }
  }
}
