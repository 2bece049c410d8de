package unnamed;

/**
 * Defers ug1.Q0(owner, request) until the Runnable is run.
 */
public final class ForwardRunnable implements Runnable {
    public final ug1 owner;
    public final hg2 request;

    public ForwardRunnable(ug1 owner, hg2 request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        ug1.Q0(this.owner, this.request);
    }
}
