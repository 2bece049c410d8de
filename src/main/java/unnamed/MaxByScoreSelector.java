package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MaxByScoreSelector extends Lambda<Candidate> implements Function1<Iterable<Candidate>, Candidate> {

    public static final MaxByScoreSelector INSTANCE = new MaxByScoreSelector();

    public MaxByScoreSelector() {
        super(1);
    }

    @Override
    public final Candidate invoke(Iterable<Candidate> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "receiver$0");
        Iterator<Candidate> it = iterable.iterator();
        Candidate next;
        // An empty input gives null rather than throwing.
        if (!it.hasNext()) {
            next = null;
        } else {
            next = it.next();
            int b = next.getScore();
            while (it.hasNext()) {
                Candidate next2 = it.next();
                int b2 = next2.getScore();
                // The strict comparison keeps the earliest of equal scores. For example, scores 3,
                // 5, 5 select the first 5.
                if (b < b2) {
                    next = next2;
                    b = b2;
                }
            }
        }
        return next;
    }
}
