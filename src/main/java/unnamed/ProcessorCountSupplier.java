package unnamed;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;

public final class ProcessorCountSupplier
  implements Factory<Integer>
{
  public static int getProcessorCount() {
    return EventStoreModule_SchemaVersionFactory.schemaVersion();
  }

  public static ProcessorCountSupplier getInstance() {
    return Holder.getInstance();
  }

  @Override
  public Integer get() {
    return getProcessorCount();
  }

  /**
   * INSTANCE is created when Holder is first initialised; getInstance always returns that same
   * object.
   */
  public static final class Holder {
    public static final ProcessorCountSupplier INSTANCE = new ProcessorCountSupplier();

    public static ProcessorCountSupplier getInstance() {
      return INSTANCE;
    }
  }
}
