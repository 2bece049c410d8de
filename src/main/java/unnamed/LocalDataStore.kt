/*
 * Each page request gives one Observable emitting that page's items as untyped objects for the
 * caller to cast.
 */
package unnamed

import io.reactivex.Observable

/**
 * Where a PageDataSource takes its pages from: page number page (from 0) of the request, at most
 * pageSize items; a shorter page is the last one.
 */
interface LocalDataStore {
    fun loadPage(request: ListingRequest, page: Int, pageSize: Int): Observable<List<Any>>
}
