/*
 * A static long that longValue hands back unchanged; it reads zero until assigned.
 */
package unnamed;

/**
 * Stands in for the phenotype value that FlagSupplier reads.
 */
public final class FlagValues {
    public static long value;

    public static long longValue() {
        return value;
    }
}
