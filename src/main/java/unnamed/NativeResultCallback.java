/*
 * Tells a caller when work begins and then hands over its typed outcome.
 */
package unnamed;

/**
 * Callback with a start notice and a typed result.
 */
public interface NativeResultCallback<T>{
	public void onResult(T result);
	public void onStart();
}
