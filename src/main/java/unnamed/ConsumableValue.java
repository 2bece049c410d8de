package unnamed;

/**
 * A null value looks the same as one already consumed.
 */
public class ConsumableValue<T> {
    public boolean consumed;
    public final T value;

    public ConsumableValue(T value) {
        this.value = value;
    }

    // Returns the value only on the first call, null afterwards
    public final T consume() {
        if (consumed) {
            return null;
        } else {
            consumed = true;
            return value;
        }
    }
}
