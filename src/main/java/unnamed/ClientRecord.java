package unnamed;

/**
 * Links a client id to its builder and pending listener.
 */
public final class ClientRecord {
  public ApiClientBuilder<?> client;
  public int clientId;
  public RemoteCallTask listener;
}
