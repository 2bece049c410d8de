package unnamed;

/**
 * Maps int keys to objects. Keys are kept sorted so lookups use a binary search;
 * removed entries are only marked and compacted lazily.
 */
public class SparseObjectArray<E> implements Cloneable {
    /**
     * Marker written into values by delete. It is compared by identity, so no stored value can be
     * mistaken for it.
     */
    public static final Object DELETED = new Object();
    public int size;
    /**
     * True while at least one DELETED marker lies among the first size entries; size counts those
     * until gc runs.
     */
    public boolean garbage = false;
    public int[] keys;
    public Object[] values;

    /**
     * Creates a new SparseObjectArray containing no mappings.
     */
    public SparseObjectArray() {
        this(10);
    }

    /**
     * Creates a new SparseObjectArray containing no mappings that will not require
     * any additional memory allocation to store the specified number of mappings.
     * If you supply an initial capacity of 0, the sparse array
     * will be initialized with a light-weight representation not requiring any
     * additional array allocations.
     */
    public SparseObjectArray(int initialCapacity) {
        // Capacity 0 keeps the shared empty arrays, and the first put allocates real ones.
        if (initialCapacity == 0) {
            this.keys = ArrayUtils.EMPTY_INTS;
            this.values = ArrayUtils.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayUtils.idealIntArraySize(initialCapacity);
            this.keys = new int[initialCapacity];
            this.values = new Object[initialCapacity];
        }
    }

    /**
     * Adds a mapping from the specified key to the specified value, replacing the
     * previous mapping from the specified key if there was one.
     */
    public void put(int key, E value) {
        // Keys at or below the last stored key go through insert, which keeps keys sorted for the
        // binary search; larger keys are appended. With keys [2,7], put(5) lands between them and
        // put(9) goes at the end.
        if (size != 0 && key <= keys[size - 1]) {
            insert(key, value);
            return;
        }

        // The key is past the last one, so it can be appended.
        if (garbage && size >= keys.length) {
            gc();
        }

        int pos = size;
        if (pos >= keys.length) {
            int n = ArrayUtils.idealIntArraySize(pos + 1);

            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];

            // The whole old arrays are copied; slots past size hold nothing in use.
            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);

            keys = nkeys;
            values = nvalues;
        }

        keys[pos] = key;
        values[pos] = value;
        size = pos + 1;
    }

    /**
     * Removes all mappings from this SparseObjectArray.
     */
    public void clear() {
        int n = size;
        Object[] values = this.values;

        // Values are nulled so the objects can be collected; keys are left alone because size
        // bounds every read.
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        size = 0;
        garbage = false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public SparseObjectArray<E> clone() {
        try {
            SparseObjectArray<E> clone = (SparseObjectArray<E>) super.clone();
            // The arrays are copied, but the stored objects are shared between the original and
            // the clone.
            clone.keys = keys.clone();
            clone.values = values.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Compacts the arrays by dropping deleted entries.
     */
    public final void gc() {
        int n = size;
        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;

        // Live entries slide down over deleted ones in order, so keys stay sorted. Vacated slots
        // are nulled so they hold no references.
        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        garbage = false;
        size = o;
    }

    /**
     * Gets the E mapped from the specified key, or <code>null</code>
     * if no such mapping has been made.
     */
    @SuppressWarnings("unchecked")
    public E get(int key) {
        return get(key, null);
    }

    /**
     * Gets the E mapped from the specified key, or the specified value
     * if no such mapping has been made.
     */
    @SuppressWarnings("unchecked")
    public E get(int key, E valueIfKeyNotFound) {
        int i = ArrayUtils.binarySearch(keys, size, key);

        // A key whose value is DELETED counts as absent and yields the default.
        return (i < 0 || values[i] == DELETED) ? valueIfKeyNotFound : (E) values[i];
    }


    /**
     * Returns the index for which {@link #valueAt} would return the
     * specified key, or a negative number if no keys map to the
     * specified value.
     * Beware that this is a linear search, unlike lookups by key,
     * and that multiple keys can map to the same value and this will
     * find only one of them.
     */
    public int indexOfValue(E value) {
        // Compacting first makes the returned index agree with keyAt and valueAt. Values match by
        // reference (==), not equals.
        if (garbage) {
            gc();
        }

        for (int i = 0; i < size; i++) {
            if (values[i] == value) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the key from the <code>index</code>th key-value mapping that this
     * SparseObjectArray stores.
     */
    public int keyAt(int index) {
        // Indices count live entries only, so pending deletions are compacted before indexing.
        // index is not checked against size.
        if (garbage) {
            gc();
        }

        return keys[index];
    }

    /**
     * Given an index in the range <code>0...size()-1</code>, returns
     * the value from the <code>index</code>th key-value mapping that this
     * SparseObjectArray stores.
     */
    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        if (garbage) {
            gc();
        }

        return (E) values[index];
    }

    /**
     * Adds a mapping from the specified key to the specified value at its sorted
     * position, replacing the previous mapping from the key if there was one.
     */
    public void insert(int key, E value) {
        // A negative result is the bitwise complement of the insertion point.
        int i = ArrayUtils.binarySearch(keys, size, key);
        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;

            // Reusing a DELETED slot at the insertion point keeps the order. For keys [1,3,5]
            // after delete(3), insert(2) lands at index 1 and overwrites the dead 3 without
            // shifting.
            if (i < size && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            // Compaction happens only when the arrays are full, which may move the insertion
            // point.
            if (garbage && size >= keys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~ArrayUtils.binarySearch(keys, size, key);
            }

            if (size >= keys.length) {
                int n = ArrayUtils.idealIntArraySize(size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Shifts the tail right by one to open slot i.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    /**
     * Removes the mapping from the specified key, if there was any.
     */
    public void delete(int key) {
        int i = ArrayUtils.binarySearch(keys, size, key);

        // Only marks the entry; arrays keep their length until gc.
        if (i >= 0) {
            if (values[i] != DELETED) {
                values[i] = DELETED;
                garbage = true;
            }
        }
    }

    /**
     * Returns the number of key-value mappings that this SparseObjectArray
     * currently stores.
     */
    public int size() {
        // The count excludes deleted entries because compaction runs first.
        if (garbage) {
            gc();
        }

        return size;
    }

    /**
     * {@inheritDoc}
     *
     * <p>This implementation composes a string by iterating over its mappings.
     */
    @Override
    public String toString() {
        // size() compacts first, so the loop below reads only live entries through the field.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // A map that contains itself prints a placeholder instead of recursing without end.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
