// Stand-in for io.fotoapparat.log.LoggersKt of Fotoapparat (not served by any registry): the logger
// that writes nothing.
package io.fotoapparat.log;

public final class LoggersKt {

    private LoggersKt() {
    }

    public static Logger none() {
        return new DummyLogger();
    }
}
