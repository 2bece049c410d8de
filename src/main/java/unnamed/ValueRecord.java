package unnamed;

public final class ValueRecord {
    public final String name;
    public final String label;
    public final String type;
    public final long timestamp;
    public final Object payload;

    /**
     * Name, type and payload are passed to checks, while label is not, so label may be null.
     */
    public ValueRecord(String name, String label, String type, long timestamp, Object payload) {
        xh1.f(name);
        xh1.f(type);
        xh1.j(payload);
        this.name = name;
        this.label = label;
        this.type = type;
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
