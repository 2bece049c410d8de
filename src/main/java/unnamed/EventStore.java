/*
 * Persistence contract for transport events keyed by transport context. It covers inserting,
 * reading, counting, batch updating and batch deleting events, listing contexts, checking for a
 * record, and storing a last upload time per context. It extends Closeable, so callers close the
 * store when done.
 */
package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import java.io.Closeable;

public interface EventStore extends Closeable {
  int getVersion();

  Iterable<TransportContext> getAll();

  void updateAll(Iterable<PersistedEvent> iterable);

  boolean hasRecord(TransportContext transportContext);

  PersistedEvent insert(TransportContext transportContext, EventInternal event);

  long countFor(TransportContext transportContext);

  void deleteAll(Iterable<PersistedEvent> iterable);

  Iterable<PersistedEvent> getEvents(TransportContext transportContext);

  void setLastUpload(TransportContext transportContext, long time);
}
