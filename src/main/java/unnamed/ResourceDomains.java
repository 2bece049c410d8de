/*
 * One shared holder for the two server hosts. The live host is kept in a field here, while the
 * media host is read from and written to ImageUrlBuilder's static state, so both setters take
 * effect app-wide.
 */
package unnamed;

/**
 * The servers of the live streams and of the media resources, as the Dart side sets them.
 */
public final class ResourceDomains {
    public static final ResourceDomains instance = new ResourceDomains();

    private String liveDomain = "";

    public String getLiveDomain() {
        return liveDomain;
    }

    public void setLiveDomain(String liveDomain) {
        this.liveDomain = liveDomain;
    }

    /**
     * No copy is kept here, so ImageUrlBuilder stays the only owner of the media host.
     */
    public String getMediaDomain() {
        return ImageUrlBuilder.getMediaDomain();
    }

    /** Covers, avatars and emoji images are built on this server (ImageUrlBuilder). */
    public void setMediaDomain(String mediaDomain) {
        ImageUrlBuilder.setMediaDomain(mediaDomain);
    }
}
