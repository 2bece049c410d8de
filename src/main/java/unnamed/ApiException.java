/*
 * Exception subclass of BaseException, built with or without a message.
 */
package unnamed;

public class ApiException extends BaseException {
  public ApiException() {
    super();
  }

  public ApiException(String message){
    super(message);
  }
}
