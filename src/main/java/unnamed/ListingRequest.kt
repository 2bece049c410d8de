/*
 * Implementers supply one read-only value: the number of items per load.
 */
package unnamed

/**
 * A request for a paged list kept by a LocalDataStore; pageSize items are loaded at a time.
 */
interface ListingRequest {
    val pageSize: Int
}
