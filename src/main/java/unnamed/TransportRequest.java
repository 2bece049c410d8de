/*
 * Carries one event to send, with its transport context, transport name, byte transformer and
 * encoding. Callers fill a mutable Builder through chained setters and call build() to get the
 * immutable request.
 */
package unnamed;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Stands in for datatransport's package-private SendRequest that EventTransport (a copy of
 * TransportImpl) builds: one event with its transport, name, transformer and encoding.
 */
public final class TransportRequest {
   public final TransportContext transport;
   public final String transportName;
   public final Event<?> event;
   public final Transformer<?, byte[]> transformer;
   public final Encoding encoding;

   /**
    * Reads the builder's five fields once, so setting a builder field after build() does not reach
    * this request. No field is checked, so any field left unset stays null.
    */
   public TransportRequest(Builder builder) {
      this.transport = builder.transport;
      this.transportName = builder.transportName;
      this.event = builder.event;
      this.transformer = builder.transformer;
      this.encoding = builder.encoding;
   }

   /**
    * Every call returns a new, empty builder.
    */
   public static Builder builder() {
      return new Builder();
   }

   public static final class Builder {
      public TransportContext transport;
      public String transportName;
      public Event<?> event;
      public Transformer<?, byte[]> transformer;
      public Encoding encoding;

      /**
       * Each setter returns this builder for chaining; a builder reused after build() still holds
       * the previous values.
       */
      public Builder setTransport(TransportContext transport) {
         this.transport = transport;
         return this;
      }

      public Builder setEvent(Event<?> event) {
         this.event = event;
         return this;
      }

      public Builder setTransportName(String transportName) {
         this.transportName = transportName;
         return this;
      }

      public Builder setTransformer(Transformer<?, byte[]> transformer) {
         this.transformer = transformer;
         return this;
      }

      public Builder setEncoding(Encoding encoding) {
         this.encoding = encoding;
         return this;
      }

      public TransportRequest build() {
         return new TransportRequest(this);
      }
   }
}
