/*
 * Exposes one shared selector that picks the resolution with the largest area.
 */
package unnamed;

import io.fotoapparat.parameter.Resolution;

import kotlin.jvm.functions.Function1;

public final class BestCandidateKt {

    public static final Function1<Iterable<Resolution>, Resolution> maxByScore() {
        return MaxByScoreSelector.INSTANCE;
    }
}
