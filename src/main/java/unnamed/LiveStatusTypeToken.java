package unnamed;

/**
 * This subclass lets getType() return the LiveStatusResponse type used when parsing.
 */
public final class LiveStatusTypeToken extends vu2<LiveStatusResponse> {
}
