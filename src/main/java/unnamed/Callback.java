package unnamed;

/**
 * Callback that receives a single value.
 */
public interface Callback<T> {

  /**
   * Performs an action on the given value.
   *
   * @param result Input to perform action on.
   */
  void accept(T result);
}
