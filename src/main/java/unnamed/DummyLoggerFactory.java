/*
 * Hands out a fotoapparat DummyLogger wherever a Logger is needed.
 */
package unnamed;

import io.fotoapparat.log.DummyLogger;
import io.fotoapparat.log.Logger;

public final class DummyLoggerFactory {
    /**
     * Returns a new DummyLogger on every call; no instance is cached or shared.
     */
    public static final Logger create() {
        return new DummyLogger();
    }
}
