// Stand-in for io.fotoapparat.log.Logger of Fotoapparat (not served by any registry): where the
// library writes its log lines; recordMethod logs the name of the method that calls it.
package io.fotoapparat.log;

public interface Logger {

    void log(String message);

    default void recordMethod() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        log(stack.length > 1 ? stack[1].getMethodName() : "");
    }
}
