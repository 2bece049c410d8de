/*
 * Returns FlagValues.longValue() narrowed to int, keeping only its low 32 bits, then boxed.
 */
package unnamed;

public final class FlagSupplier implements ValueSupplier {

    public static final FlagSupplier INSTANCE = new FlagSupplier();

    @Override
    public final Object get() {
        return (int) FlagValues.longValue();
    }
}
