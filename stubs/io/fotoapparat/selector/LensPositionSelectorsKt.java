// Stand-in for io.fotoapparat.selector.LensPositionSelectorsKt of Fotoapparat (not served by any
// registry): selectors that pick a lens from the available ones (null when it is not there).
package io.fotoapparat.selector;

import io.fotoapparat.characteristic.LensPosition;

import kotlin.jvm.functions.Function1;

public final class LensPositionSelectorsKt {

    private LensPositionSelectorsKt() {
    }

    public static Function1<Iterable<? extends LensPosition>, LensPosition> front() {
        return single(LensPosition.Front.INSTANCE);
    }

    public static Function1<Iterable<? extends LensPosition>, LensPosition> back() {
        return single(LensPosition.Back.INSTANCE);
    }

    public static Function1<Iterable<? extends LensPosition>, LensPosition> external() {
        return single(LensPosition.External.INSTANCE);
    }

    private static Function1<Iterable<? extends LensPosition>, LensPosition> single(final LensPosition wanted) {
        return available -> {
            for (LensPosition position : available) {
                if (position == wanted) {
                    return position;
                }
            }
            return null;
        };
    }
}
