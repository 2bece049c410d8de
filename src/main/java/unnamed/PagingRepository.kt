/*
 * Answers each request with its paged Listing of untyped items.
 */
package unnamed

/**
 * Gives the paged list that answers a request.
 */
interface PagingRepository {
    fun load(params: ListingRequest): Listing<Any>
}
