package unnamed;

public final class SampleHolder {
    public pp0 source;
    public Format format;

    /**
     * Clears both references so the holder can be reused for the next sample.
     */
    public void reset() {
        this.source = null;
        this.format = null;
    }
}
