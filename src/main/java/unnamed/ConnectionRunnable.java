package unnamed;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabq;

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
    // The ready flag is set before branching. A connected client connects directly; otherwise the
    // remote service is requested with no account and no scopes.
    if (result.isSuccess()) {
      ApiContext.ClientConnection.setConnectionReady(connection, true);
      if (ApiContext.ClientConnection.getClient(connection).isConnected()) {
        ApiContext.ClientConnection.connectIfReady(connection);
      } else {
        try {
          ApiContext.ClientConnection.getClient(connection).getRemoteService(null, Collections.emptySet());
        } catch (SecurityException securityException) {
          Log.e("GoogleApiManager", "Failed to get service from broker. ",
              securityException);
          ((zabq) ApiContext.getClientMap(connection.apiContext)
              .get(ApiContext.ClientConnection.getApiKey(connection)))
              .onConnectionFailed(new ConnectionResult(10));
        }
      }
    } else {
      ((zabq) ApiContext.getClientMap(connection.apiContext)
          .get(ApiContext.ClientConnection.getApiKey(connection)))
          .onConnectionFailed(result);
    }
  }
}
