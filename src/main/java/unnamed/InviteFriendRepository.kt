/*
 * Pages the mutual-follow list through PagedListingRepository, which is given this object and
 * calls loadPage for each page.
 */
package unnamed

import io.reactivex.Observable

/**
 * The users the signed-in user can invite to co-host: their mutual followers with the invite
 * status of each, paged as the server pages them.
 */
class InviteFriendRepository(private val service: ApiService) : PagingRepository, LocalDataStore {

    private val repository = PagedListingRepository(ApiClient.networkExecutor, this)

    override fun load(params: ListingRequest): Listing<Any> = repository.load(params)

    /**
     * The request must be an InviteQuery. When the server counts from 1, page 0 asks for server
     * page 1. Each result keeps only the member statuses.
     */
    override fun loadPage(request: ListingRequest, page: Int, pageSize: Int): Observable<List<Any>> =
        service.mutualAttention(if ((request as InviteQuery).zero) page else page + 1)
            .map { it.memberStatus }
}
