package unnamed;

public interface Subscriber<T> extends StreamSubscriber<T> {
    /**
     * Restates the inherited subscription callback and adds no behaviour.
     */
    @Override
    void onSubscribe(Subscription subscription);
}
