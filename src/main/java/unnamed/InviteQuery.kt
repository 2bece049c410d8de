/*
 * Describes one invite-list load, with a fixed page size of 20 and the server's page numbering.
 */
package unnamed

/**
 * A load of the invite list: the signed-in user's mutual followers, a page of the server at a
 * time. zero: the server counts its pages from 0 (else from 1). Each query is a new load, even of
 * the same list.
 */
class InviteQuery(val zero: Boolean) : ListingRequest {
    override val pageSize: Int
        get() = PAGE_SIZE

    companion object {
        /** The size of the server's mutualAttention pages. */
        const val PAGE_SIZE = 20
    }
}
