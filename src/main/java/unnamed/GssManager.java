/*
 * One shared settings object holds the GSS flag, which stays false until the Dart side sets it.
 */
package unnamed;

/**
 * Whether videos are played from their GSS addresses (Video.gssUrls), as the Dart side sets it.
 */
public final class GssManager {
    public static final GssManager settings = new GssManager();

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
