package unnamed;

public final class RunnableDisposable
        extends vh3<Runnable> {

      public RunnableDisposable(Runnable value) {
            super(value);
      }
      ;

      /**
       * Receives the stored Runnable and runs it on the calling thread.
       */
      @Override
      public void a(Runnable value) {
            value.run();
      }

      @Override
      public String toString() {
            return "RunnableDisposable(disposed=" + this.e() + ", " + this.get() + ")";
      }
      ;
}
