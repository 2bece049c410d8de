/*
 * Holds two mutable classes of the same shape, each a nullable Boolean field with a getter and a
 * setter. State carries the answer out and Request carries the wish in. Null means the value was
 * never set, so a reader must handle three cases rather than two.
 */
package unnamed;

/**
 * Stands in for the Flutter wakelock plug-in's generated messages (not served) that
 * KeepScreenOnController reads and answers.
 */
public final class WakelockMessages {
    /** The answer to "is the screen kept on". */
    public static final class State {
        public Boolean enabled;

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        public Boolean getEnabled() {
            return enabled;
        }
    }

    /** A request to keep the screen on, or to stop. */
    public static final class Request {
        public Boolean enabled;

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        public Boolean getEnabled() {
            return enabled;
        }
    }
}
