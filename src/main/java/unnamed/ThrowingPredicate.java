/*
 * A predicate whose test may throw a checked exception.
 */
package unnamed;

public interface ThrowingPredicate<T> {
    boolean test(T ele) throws Exception;
}
