/*
 * Array helpers for sparse containers: shared empty arrays, growth sizes, and a binary search over
 * the used prefix of a sorted int array.
 */
package unnamed;

/**
 * androidx.collection's package-private ContainerHelpers: shared empty arrays, array sizing and the
 * binary search of the sparse arrays.
 */
public final class ArrayUtils {
  public static final int[] EMPTY_INTS = new int[0];
  public static final Object[] EMPTY_OBJECTS = new Object[0];

  /**
   * Sizes in bytes, then converts back. For need 5: 20 bytes gives 20, and 20 / 4 = 5.
   */
  public static int idealIntArraySize(int need) {
    return idealByteArraySize(need * 4) / 4;
  }

  /**
   * Picks the smallest power of two minus 12 that fits. For need 10: i=4 gives 4, too small, and
   * i=5 gives 20. Past 2^31 - 12 the need is returned unchanged.
   */
  public static int idealByteArraySize(int need) {
    for (int i = 4; i < 32; i++) {
      if (need <= (1 << i) - 12) {
        return (1 << i) - 12;
      }
    }
    return need;
  }

  /**
   * Returns the index of value among the first size entries, or the bitwise complement of its
   * insertion point.
   */
  public static int binarySearch(int[] array, int size, int value) {
    int lo = 0;
    int hi = size - 1;
    while (lo <= hi) {
      // The unsigned shift keeps the midpoint correct even when lo + hi overflows an int.
      final int mid = (lo + hi) >>> 1;
      final int midVal = array[mid];
      if (midVal < value) {
        lo = mid + 1;
      } else if (midVal > value) {
        hi = mid - 1;
      } else {
        return mid;
      }
    }
    // A miss gives a negative result. For [2, 5, 9] and value 6, lo ends at 2, so -3 is returned,
    // and ~(-3) recovers insertion point 2.
    return ~lo;
  }
}
