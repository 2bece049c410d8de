/*
 * Acts on the outcome of a client connection attempt. On success it marks the connection ready,
 * then calls connectIfReady if the client is already connected, or else requests the client's
 * remote service. On failure it passes the result to the clientMap entry for the connection's
 * apiKey.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;

/**
 * Handles the result of a client connection attempt.
 */
public final class ConnectionRunnable implements Runnable {
  public final ConnectionResult result;
  public final ApiContext.ClientConnection connection;

  public ConnectionRunnable(ApiContext.ClientConnection connection, ConnectionResult result) {
    this.connection = connection;
    this.result = result;
  }

  @Override
  public final void run() {
    if (result.isSuccess()) {
      connection.connectionReady = true;
      if (connection.client.isConnected()) {
        ApiContext.ClientConnection.connectIfReady(connection);
      } else {
        try {
          connection.client.getRemoteService(null, Collections.emptySet());
        } catch (SecurityException securityException) {
          Log.e("GoogleApiManager", "Failed to get service from broker. ",
              securityException);
          // A SecurityException from the service request is reported to that same clientMap entry
          // as a DEVELOPER_ERROR failure.
          connection.apiContext.clientMap
              .get(connection.apiKey)
              .onConnectionFailed(new ConnectionResult(ConnectionResult.DEVELOPER_ERROR));
        }
      }
    } else {
      connection.apiContext.clientMap
          .get(connection.apiKey)
          .onConnectionFailed(result);
    }
  }
}
