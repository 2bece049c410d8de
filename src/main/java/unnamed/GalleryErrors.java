/*
 * Builds the error answer for a Gallery call. create always gives code -1 with a fixed message,
 * and the constructor takes any other pair.
 */
package unnamed;

/**
 * The answer to a Gallery call that cannot be served (no activity, or nothing to pick).
 */
public class GalleryErrors {
    public final int code;
    public final String message;

    public GalleryErrors(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static GalleryErrors create() {
        return new GalleryErrors(-1, "invalid gallery arguments");
    }
}
