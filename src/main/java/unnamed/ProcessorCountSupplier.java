package unnamed;

public final class ProcessorCountSupplier
  implements pd0<Integer>
{
  public static int getProcessorCount() {
    return tg0.c();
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
