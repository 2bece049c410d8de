/*
 * load only sets a static flag to true, so repeat calls change nothing and nothing resets it.
 */
package unnamed;

/**
 * Stands in for the phenotype flag loader that Play services measurement calls before reading a
 * flag (DeferredStoreTask).
 */
public final class FlagLoader {
    public static boolean loaded;

    public static void load() {
        loaded = true;
    }
}
