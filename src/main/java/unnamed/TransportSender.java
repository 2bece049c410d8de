/*
 * Accepts one built request together with a callback that receives the result of scheduling it.
 */
package unnamed;

import com.google.android.datatransport.TransportScheduleCallback;

/**
 * Stands in for datatransport's package-private TransportInternal, to which EventTransport (a copy
 * of TransportImpl) hands each request.
 */
public interface TransportSender {
   void send(TransportRequest request, TransportScheduleCallback callback);
}
