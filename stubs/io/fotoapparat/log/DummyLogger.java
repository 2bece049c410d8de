// Stand-in for io.fotoapparat.log.DummyLogger of Fotoapparat (not served by any registry): a logger
// that writes nothing.
package io.fotoapparat.log;

public class DummyLogger implements Logger {

    @Override
    public void log(String message) {
    }

    @Override
    public void recordMethod() {
    }
}
