package unnamed;

public final class EventHandlerProvider extends fr3<EventHandlerHolder> implements vp3<EventHandlerHolder> {
    public static final EventHandlerProvider INSTANCE = new EventHandlerProvider();

    public EventHandlerProvider() {
        super(0);
    }

    @Override
    public final EventHandlerHolder invoke() {
        return new EventHandlerHolder();
    }
}
