/*
 * Pairs a log source name with the LogEventDropped entries recorded for it, annotated for protobuf
 * encoding with the source as tag 1 and the drops as tag 2, named logEventDropped. Instances come
 * from Builder, which starts with an empty source and an empty list and wraps the list as
 * unmodifiable in build.
 */
package unnamed;

import com.google.firebase.encoders.annotations.Encodable;
import com.google.firebase.encoders.proto.Protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class LogSourceMetrics {
    public final String logSource;
    public final List<LogEventDropped> droppedEvents;

    static {
        // Builds a default instance when the class is loaded; the result is not stored.
        new Builder().build();
    }

    public LogSourceMetrics(String logSource, List<LogEventDropped> droppedEvents) {
        this.logSource = logSource;
        this.droppedEvents = droppedEvents;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Encodable.Field(name = "logEventDropped")
    @Protobuf(tag = 2)
    public List<LogEventDropped> getDroppedEvents() {
        return droppedEvents;
    }

    @Protobuf(tag = 1)
    public String getLogSource() {
        return logSource;
    }

    public static final class Builder {
        public String logSource = "";
        public List<LogEventDropped> droppedEvents = new ArrayList<>();

        public LogSourceMetrics build() {
            // unmodifiableList returns a view, so later changes to the list given to
            // setDroppedEvents still show through it.
            return new LogSourceMetrics(logSource, Collections.unmodifiableList(droppedEvents));
        }

        public Builder setDroppedEvents(List<LogEventDropped> droppedEvents) {
            this.droppedEvents = droppedEvents;
            return this;
        }

        public Builder setLogSource(String source) {
            logSource = source;
            return this;
        }
    }
}
