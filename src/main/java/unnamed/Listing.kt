package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * What a paged list gives its screen: the pages, the state of the later loads (networkState) and of
 * the first load (refreshState), and the actions that reload it from the start and run a failed
 * load again.
 */
data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refreshState: LiveData<NetworkState>,
    val refresh: () -> Unit,
    val retry: () -> Unit
)
