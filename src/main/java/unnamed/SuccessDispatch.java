/*
 * Runnable that, when run, sends its stored message as a success through its owner's channel
 * result.
 */
package unnamed;

public class SuccessDispatch implements Runnable {
  public final ExportResultCallback owner;
  public final String message;

  public SuccessDispatch(ExportResultCallback owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override
  public void run() {
    owner.result.success(message);
  }
}
