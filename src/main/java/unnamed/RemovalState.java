/*
 * Idle is the resting state; Removing holds while the delete runs.
 */
package unnamed;

/**
 * Whether a delete of the injected resource is in flight.
 */
public enum RemovalState {
    Idle,
    Removing
}
