// Stand-in for io.fotoapparat.concurrent.CameraExecutor of Fotoapparat (not served by any registry):
// runs the camera operations one at a time, in order, on its own thread; cancelTasks() drops the
// cancellable operations that have not run yet.
package io.fotoapparat.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraExecutor {
    private final ExecutorService executor;
    private final List<Future<?>> cancellableTasks = new ArrayList<>();

    public CameraExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    /** Kotlin's default-arguments constructor: bit 1 of the mask gives a single-thread executor. */
    public CameraExecutor(ExecutorService executor, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "CameraExecutor");
            thread.setDaemon(true);
            return thread;
        }) : executor);
    }

    public <T> Future<T> execute(Operation<T> operation) {
        Future<T> future = executor.submit(() -> operation.function.invoke());
        if (operation.cancellable) {
            synchronized (cancellableTasks) {
                cancellableTasks.removeIf(Future::isDone);
                cancellableTasks.add(future);
            }
        }
        return future;
    }

    public void cancelTasks() {
        synchronized (cancellableTasks) {
            for (Future<?> task : cancellableTasks) {
                task.cancel(false);
            }
            cancellableTasks.clear();
        }
    }

    public static final class Operation<T> {
        final boolean cancellable;
        final Function0<? extends T> function;

        public Operation(boolean cancellable, Function0<? extends T> function) {
            this.cancellable = cancellable;
            this.function = function;
        }

        /** Kotlin's default-arguments constructor: bit 1 of the mask makes it not cancellable. */
        public Operation(boolean cancellable, Function0<? extends T> function, int defaultsMask, DefaultConstructorMarker marker) {
            this((defaultsMask & 1) == 0 && cancellable, function);
        }
    }
}
