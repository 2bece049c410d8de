package unnamed;

public final class BestCandidateKt {

    /**
     * Returns one shared, stateless selector. It yields null for an empty iterable.
     */
    public static final OneArgFunction<Iterable<Candidate>, Candidate> maxByScore() {
        return MaxByScoreSelector.INSTANCE;
    }
}
