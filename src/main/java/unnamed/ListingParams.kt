package unnamed

/**
 * The parameters of a resource list; lists with equal parameters are the same list.
 */
data class ListingParams(val videoOnly: Boolean)
