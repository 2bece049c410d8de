package unnamed

import java.util.Comparator

/**
 * Compares two nullable [Comparable] values; `null` is considered less than any non-null value.
 */
public fun <T> compareNullable(
    first: T?,
    second: T?
): Int
    where T : Comparable<*>
{
    // Also returns 0 when both are null.
    if (first === second) return 0
    if (first == null) return -1
    if (second == null) return 1
    // Unchecked: values of unrelated types can throw ClassCastException from compareTo.
    @Suppress("UNCHECKED_CAST")
    return (first as Comparable<Any>).compareTo(second)
}


/**
 * Returns a comparator that imposes the *natural ordering* on values of a type that implements the [Comparable] interface.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = kotlin.comparisons.naturalOrder<T>() as Comparator<T>
