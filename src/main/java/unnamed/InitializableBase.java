/*
 * Base for measurement components that are initialized once. The constructor registers with the
 * service, and initialize runs the subclass hook, then notifies the service. checkInitialized
 * throws until that has finished.
 */
package unnamed;

public abstract class InitializableBase extends MeasurementComponent {
    public boolean initialized;

    public InitializableBase(AppMeasurementService service) {
        super(service);
        this.service.registerComponent();
    }

    /**
     * initialize ignores the boolean this returns.
     */
    public abstract boolean onInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else {
            this.onInitialize();
            this.service.markComponentInitialized();
            // Set last, so the object stays uninitialized if onInitialize or markComponentInitialized() throws, and
            // initialize can be called again.
            this.initialized = true;
        }
    }

    public final void checkInitialized() {
        if (!this.isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final boolean isInitialized() {
        return this.initialized;
    }
}
