package unnamed;

/**
 * Stands in for the callback record of the unknown library that ServiceCallTask hands on.
 */
public interface CallbackRecord {
}
