/*
 * Holds the clients of connected Play services APIs, keyed by API key, and the state that gates
 * one client's request for its remote service. A ClientConnection collects two things that arrive
 * separately: the connection becoming ready and an account accessor with its scopes.
 * connectIfReady issues the request once both are present.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the package-private parts of Play services' GoogleApiManager that
 * ConnectionRunnable (a copy of common.api.internal.zabt) reaches: the client map by API key, and
 * one client's connection callbacks (zabu).
 */
public class ApiContext {
  /**
   * A concurrent map, so the map can be read and written from different threads.
   */
  public final Map<ApiKey<?>, zabq<?>> clientMap = new ConcurrentHashMap<>();

  /**
   * Once the connection is ready and an account accessor has arrived, the client's remote service
   * is requested with that accessor and its scopes.
   */
  public static class ClientConnection {
    public final ApiContext apiContext;
    public final Api.Client client;
    public final ApiKey<?> apiKey;
    /**
     * Null until supplied. Together with connectionReady, this field gates the request.
     */
    public IAccountAccessor accountAccessor;
    public Set<Scope> scopes;
    public boolean connectionReady;

    public ClientConnection(ApiContext apiContext, Api.Client client, ApiKey<?> apiKey) {
      this.apiContext = apiContext;
      this.client = client;
      this.apiKey = apiKey;
    }

    /**
     * Does nothing until connectionReady is true and an accessor is set. Call it after each of the
     * two changes, since whichever arrives second triggers the request. scopes is passed as it
     * stands.
     */
    public static void connectIfReady(ClientConnection connection) {
      if (connection.connectionReady && connection.accountAccessor != null) {
        connection.client.getRemoteService(connection.accountAccessor, connection.scopes);
      }
    }
  }
}
