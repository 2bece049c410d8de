/*
 * Immutable record of a name, label, type, timestamp and payload.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class ValueRecord {
    public final String name;
    public final String label;
    public final String type;
    public final long timestamp;
    public final Object payload;

    public ValueRecord(String name, String label, String type, long timestamp, Object payload) {
        // Throws before any field is set if name or type is null or empty, or payload is null.
        // label may be null and timestamp is unchecked.
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(type);
        Preconditions.checkNotNull(payload);
        this.name = name;
        this.label = label;
        this.type = type;
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
