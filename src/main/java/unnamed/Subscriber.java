/*
 * Reactive Streams subscriber type that redeclares onSubscribe and adds no members.
 */
package unnamed;

import org.reactivestreams.Subscription;

public interface Subscriber<T> extends org.reactivestreams.Subscriber<T> {
    @Override
    void onSubscribe(Subscription subscription);
}
