/*
 * setParams feeds params, and listing maps each new value to a fresh Listing. items and both
 * states switch to that listing's LiveData and drop the old one's. retry and refresh call the
 * current listing's actions.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList

/**
 * A screen's paged list from a ListingFactory: setParams loads the list for new parameters (equal
 * ones keep the list already loaded); the items, the load states, retry and refresh follow the
 * latest list.
 */
open class ListingViewModel<P : ListingParams, L : Listing<Any>>(private val repository: ListingFactory) : ViewModel() {

    private val params = MutableLiveData<P>()

    /**
     * map runs createListing only while something observes items or a state; until then listing
     * has no value, so retry and refresh do nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private val listing: LiveData<L> = params.map { repository.createListing(it) as L }

    val items: LiveData<PagedList<Any>> = listing.switchMap { it.pagedList }

    val networkState: LiveData<NetworkState> = listing.switchMap { it.networkState }

    val refreshState: LiveData<NetworkState> = listing.switchMap { it.refreshState }

    fun setParams(value: P) {
        // Uses data class equality, so calling setParams(ListingParams(true)) twice builds the
        // list only once.
        if (params.value != value) {
            params.value = value
        }
    }

    /** Runs the failed load of the current list again. */
    fun retry() {
        listing.value?.retry?.invoke()
    }

    /** Loads the current list again from its start. */
    fun refresh() {
        listing.value?.refresh?.invoke()
    }
}
