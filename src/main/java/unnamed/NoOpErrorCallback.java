package unnamed;

/**
 * Error callback that ignores every error.
 */
public final class NoOpErrorCallback extends Lambda implements Function1 {
    public static final NoOpErrorCallback INSTANCE = new NoOpErrorCallback();

    public NoOpErrorCallback() {
        super(1);
    }

    public void invoke(CameraError it) {
        Intrinsics.f(it, "it");
    }

    /**
     * The error is ignored; this bridge only casts its argument and returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((CameraError) o);
        return Unit.INSTANCE;
    }
}
