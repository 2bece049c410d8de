/*
 * One-argument function whose apply may throw the declared exception type, checked types included.
 */
package unnamed;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
	TResult apply(TInput input) throws TException;
}
