/*
 * Picks the resolution with the largest area from an iterable in a single pass, returning null
 * when the iterable is empty.
 */
package unnamed;

import io.fotoapparat.parameter.Resolution;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MaxByScoreSelector extends Lambda<Resolution> implements Function1<Iterable<Resolution>, Resolution> {

    public static final MaxByScoreSelector INSTANCE = new MaxByScoreSelector();

    public MaxByScoreSelector() {
        super(1);
    }

    @Override
    public final Resolution invoke(Iterable<Resolution> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "receiver$0");
        Iterator<Resolution> it = iterable.iterator();
        Resolution next;
        // An empty iterable yields null, so callers must handle a missing result.
        if (!it.hasNext()) {
            next = null;
        } else {
            next = it.next();
            int maxArea = next.getArea();
            while (it.hasNext()) {
                Resolution candidate = it.next();
                int area = candidate.getArea();
                // Strict comparison keeps the earliest of equal areas: for areas 100, 300, 300 the
                // second element wins.
                if (maxArea < area) {
                    next = candidate;
                    maxArea = area;
                }
            }
        }
        return next;
    }
}
