package unnamed;

/**
 * Stands in for the session of the unknown library whose callback SessionCallback is.
 */
public interface Session {
}
