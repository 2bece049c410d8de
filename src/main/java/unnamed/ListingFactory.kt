/*
 * ListingViewModel calls createListing again each time its params change.
 */
package unnamed

/**
 * Builds the paged list of resources for the given parameters.
 */
interface ListingFactory {
    fun createListing(params: ListingParams): Listing<Any>
}
