/*
 * A plain holder with public, mutable fields and no checks; either field may be null.
 */
package unnamed;

/**
 * Arguments of the Dart call setLiveResourceDomains.
 */
public class ResourceDomainsParams {
    public String liveDomain;
    public String mediaDomain;
}
