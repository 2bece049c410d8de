/*
 * Implements Transport by wrapping each event in a TransportRequest that carries the context,
 * name, transformer and encoding fixed at construction. It then hands that request, with a
 * callback, to a TransportSender. send goes through schedule with a callback that does nothing, so
 * both paths build identical requests, and only the sender decides when and how delivery happens.
 */
package unnamed;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportContext;

public final class EventTransport<T> implements Transport<T> {
   public final Encoding encoding;
   public final TransportContext transport;
   public final Transformer<T, byte[]> transformer;
   public final TransportSender scheduler;
   public final String transportName;

   public EventTransport(TransportContext transport, String transportName, Encoding encoding, Transformer<T, byte[]> transformer, TransportSender scheduler) {
      this.transport = transport;
      this.transportName = transportName;
      this.encoding = encoding;
      this.transformer = transformer;
      this.scheduler = scheduler;
   }

   @Override
   public void send(Event<T> event) {
      // Sends exactly as schedule does, but with a callback that ignores the result.
      this.schedule(event, e -> {});
   }

   @Override
   public void schedule(Event<T> event, TransportScheduleCallback callback) {
      TransportSender sender = this.scheduler;
      TransportRequest.Builder builder = TransportRequest.builder();
      builder.setTransport(this.transport);
      builder.setEvent(event);
      builder.setTransportName(this.transportName);
      builder.setTransformer(this.transformer);
      builder.setEncoding(this.encoding);
      // The transformer is only stored in the request here; this class never calls it, so no bytes
      // are produced before the sender takes over.
      sender.send(builder.build(), callback);
   }
}
