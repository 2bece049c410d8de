package unnamed;

/**
 * Every call builds a new request from the fixed transport settings plus the given event and hands
 * it to the scheduler.
 */
public final class EventTransport<T> implements ResultListener<T> {
   public final PayloadEncoding encoding;
   public final TransportInfo transport;
   public final PayloadTransformer<T, byte[]> transformer;
   public final TransportSender scheduler;
   public final String transportName;

   public EventTransport(TransportInfo transport, String transportName, PayloadEncoding encoding, PayloadTransformer<T, byte[]> transformer, TransportSender scheduler) {
      this.transport = transport;
      this.transportName = transportName;
      this.encoding = encoding;
      this.transformer = transformer;
      this.scheduler = scheduler;
   }

   @Override
   public void onSuccess(TransportEvent<T> event) {
      // Sends exactly as onFailure does, but with a callback that ignores the result.
      this.onFailure(event, e -> {});
   }

   @Override
   public void onFailure(TransportEvent<T> event, ScheduleCallback callback) {
      TransportSender sender = this.scheduler;
      TransportRequest.Builder builder = TransportRequest.builder();
      builder.setTransport(this.transport);
      builder.setEvent(event);
      builder.setTransportName(this.transportName);
      builder.setTransformer(this.transformer);
      builder.setEncoding(this.encoding);
      sender.send(builder.build(), callback);
   }
}
