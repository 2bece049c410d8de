/*
 * Creates InviteFriendListViewModel over the paged friends list and the invite history.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.lorbelix.ui.live.invite.InviteFriendListFragment

/** Builds the invite list's view model on the friends' repository and the invite history. */
class InviteListViewModelFactory(
    private val repository: PagingRepository,
    private val inviteLiveRepository: InviteLiveRepository
) : ViewModelProvider.Factory {

    /**
     * Any requested class gets this view model, and the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        InviteFriendListFragment.InviteFriendListViewModel(repository, inviteLiveRepository) as T
}
