/*
 * Each setQuery value is turned into a listing by repository.load, and the three public LiveData
 * switch over to that listing's own streams, so observers follow the newest query's pages and
 * states without subscribing again. retry acts on whichever listing is current at the time.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList

/**
 * A screen's paged list from a PagingRepository: each setQuery loads the list anew; the pages, the
 * state of the later loads (networkState) and of the first load (initialState) and retry follow
 * the latest list.
 */
open class BasePagingViewModel<Q : ListingRequest, L : Listing<Any>>(private val repository: PagingRepository) : ViewModel() {

    private val query = MutableLiveData<Q>()

    /**
     * The cast to L is unchecked, so the repository must return the Listing type this model is
     * declared with.
     */
    @Suppress("UNCHECKED_CAST")
    private val listing: LiveData<L> = query.map { repository.load(it) as L }

    val pagedList: LiveData<PagedList<Any>> = listing.switchMap { it.pagedList }

    val networkState: LiveData<NetworkState> = listing.switchMap { it.networkState }

    val initialState: LiveData<NetworkState> = listing.switchMap { it.refreshState }

    fun setQuery(value: Q) {
        query.value = value
    }

    /** Runs the failed load of the current list again. */
    fun retry() {
        // Does nothing before the first setQuery or while nothing observes the lists, since
        // listing then holds no value; a listing whose retry is null is skipped too.
        listing.value?.retry?.invoke()
    }
}
