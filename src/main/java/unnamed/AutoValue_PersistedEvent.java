/*
 * Immutable value holding a numeric id, a transport context and an event, returned through the
 * PersistedEvent getters. Equality, hashing and the text form all use these three values, so two
 * instances with the same id, context and event compare equal.
 */
package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

public final class AutoValue_PersistedEvent extends PersistedEvent {
  public final long id;
  public final TransportContext transportContext;
  public final EventInternal event;

  /**
   * A null context or event throws NullPointerException, so equals, hashCode and toString can call
   * them without null checks.
   */
  public AutoValue_PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
    this.id = id;
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    }
    this.transportContext = transportContext;
    if (event == null) {
      throw new NullPointerException("Null event");
    }
    this.event = event;
  }

  @Override
  public EventInternal getEvent() {
    return event;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public TransportContext getTransportContext() {
    return transportContext;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so any PersistedEvent subtype with matching values counts as
    // equal.
    if (o instanceof PersistedEvent) {
      PersistedEvent that = (PersistedEvent) o;
      return id == that.getId()
          && transportContext.equals(that.getTransportContext())
          && event.equals(that.getEvent());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    // Folds the 64-bit id into 32 bits by XORing its high and low halves.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= transportContext.hashCode();
    h *= 1000003;
    h ^= event.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
  }
}
