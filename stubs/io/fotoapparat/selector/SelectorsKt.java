// Stand-in for io.fotoapparat.selector.SelectorsKt of Fotoapparat (not served by any registry):
// selectors that pick one given value when it is available, or the first result of several selectors.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

public final class SelectorsKt {

    private SelectorsKt() {
    }

    public static <T> Function1<Iterable<? extends T>, T> single(final T candidate) {
        return available -> {
            for (T item : available) {
                // A null among the available values throws NullPointerException here, while
                // Fotoapparat's Kotlin == comparison handles null without throwing.
                if (item.equals(candidate)) {
                    return item;
                }
            }
            return null;
        };
    }

    @SafeVarargs
    public static <Input, Output> Function1<Iterable<? extends Input>, Output> firstAvailable(
            final Function1<? super Iterable<? extends Input>, ? extends Output>... functions) {
        return available -> {
            for (Function1<? super Iterable<? extends Input>, ? extends Output> function : functions) {
                Output result = function.invoke(available);
                if (result != null) {
                    return result;
                }
            }
            return null;
        };
    }
}
