/*
 * One static, mutable FlagConfig slot that stays null until some caller assigns an instance.
 */
package unnamed;

/**
 * Stands in for the holder of Play services measurement's flag context: until an instance is
 * set, FlagCache answers its defaults.
 */
public final class FlagConfig {
    public static FlagConfig instance;
}
