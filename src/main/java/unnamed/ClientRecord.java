/*
 * Groups a Google API client with its client id and a listener.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.zai;

public final class ClientRecord {
  public GoogleApi<?> client;
  public int clientId;
  public zai listener;
}
