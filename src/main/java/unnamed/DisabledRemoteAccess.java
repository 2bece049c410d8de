/*
 * A component built on the shared service whose initialization always reports false.
 */
package unnamed;

public final class DisabledRemoteAccess extends InitializableBase {
   public DisabledRemoteAccess(AppMeasurementService service) {
      super(service);
   }

   @Override
   public final boolean onInitialize() {
      return false;
   }
}
