package unnamed;

import java.io.Closeable;

/**
 * Persistent event storage, grouped by transport context. Closing it releases the store.
 */
public interface EventStore extends Closeable {
  int getVersion();

  Iterable<TransportContext> getAll();

  void updateAll(Iterable<PersistedEvent2> iterable);

  boolean hasRecord(TransportContext transportContext);

  PersistedEvent2 insert(TransportContext transportContext, Event event);

  /**
   * The number of stored events for this context.
   */
  long countFor(TransportContext transportContext);

  void deleteAll(Iterable<PersistedEvent2> iterable);

  Iterable<PersistedEvent2> getEvents(TransportContext transportContext);

  void setLastUpload(TransportContext transportContext, long time);
}
