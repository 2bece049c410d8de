/*
 * Variable ids that binding classes pass to setVariable and notification calls.
 */
package unnamed;

/**
 * Ids of the variables that the app's layouts declare, in the order the data-binding build numbers
 * them: 0 is _all, then the names in alphabetical order.
 */
public class BR {
  /**
   * Id 0 stands for every property at once.
   */
  public static final int _all = 0;

  public static final int count = 1;

  public static final int loading = 2;

  public static final int user = 3;

  public static final int viewModel = 4;

  public static final int vm = 5;
}
