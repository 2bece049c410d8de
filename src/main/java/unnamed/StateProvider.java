package unnamed;

public final class StateProvider extends fr3<UserStateHolder> implements vp3<UserStateHolder> {
    public static final StateProvider INSTANCE = new StateProvider();

    public StateProvider() {
        super(0);
    }

    @Override
    public final UserStateHolder invoke() {
        return new UserStateHolder();
    }
}
