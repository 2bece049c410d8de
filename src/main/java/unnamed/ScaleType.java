/*
 * Enumerates the two scale modes, CenterCrop and CenterInside.
 */
package unnamed;

public enum ScaleType {
    CenterCrop,
    CenterInside
}
