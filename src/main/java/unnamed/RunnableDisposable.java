package unnamed;

public final class RunnableDisposable
        extends ReferenceDisposable<Runnable> {

      public RunnableDisposable(Runnable value) {
            super(value);
      }

      /**
       * Receives the stored Runnable and runs it on the calling thread.
       */
      @Override
      public void onDisposed(Runnable value) {
            value.run();
      }

      @Override
      public String toString() {
            return "RunnableDisposable(disposed=" + this.isDisposed() + ", " + this.get() + ")";
      }
}
