/*
 * Shows a paged list of friends the host can invite into a live room, identified by the room and
 * session IDs passed as fragment arguments. Setup runs in onViewCreated: the shared live-channel
 * view model is taken from the grandparent fragment. The layout manager, adapter and LiveData
 * observers are then wired only when a room ID was given. Each resume pushes a new query into the
 * paging view model, whose paged list, network state and initial-load state drive the adapter and
 * the empty and error views. An invite records the user ID with a timestamp, and a successful
 * invite adds the user to the channel helper.
 */
package org.lorbelix.ui.live.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import org.lorbelix.base.BaseFragment
import org.lorbelix.persistence.MemberStatus
import org.lorbelix.persistence.SimpleUser
import org.lorbelix.persistence.db.InviteLiveItem
import unnamed.ApiClient
import unnamed.BaseListAdapter
import unnamed.BasePagingViewModel
import unnamed.ResourceListAdapter
import unnamed.InviteFriendRepository
import unnamed.InviteListViewModelFactory
import unnamed.InviteLiveRepository
import unnamed.InviteQuery
import unnamed.LayoutLiveRoomInviteListBinding
import unnamed.Listing
import unnamed.LiveRoomInviteUserAdapter
import unnamed.LiveChannelViewModel
import unnamed.MemberViewHolder
import unnamed.NetworkState
import unnamed.PagingRepository
import unnamed.NetworkStatus

class InviteFriendListFragment : BaseFragment() {

    companion object {

        /**
         * onViewCreated reads these arguments back under the same keys.
         */
        fun newInstance(roomId: String, sessionId: String) = InviteFriendListFragment().also {
            it.arguments = Bundle().apply {
                putString("ROOM_ID", roomId)
                putString("SESSION_ID", sessionId)
            }
        }
    }

    private lateinit var roomId: String

    private lateinit var sessionId: String

    private lateinit var binding: LayoutLiveRoomInviteListBinding

    private lateinit var liveViewModel: LiveChannelViewModel

    private val viewModel: InviteFriendListViewModel by viewModels {
        InviteListViewModelFactory(
            InviteFriendRepository(ApiClient.service),
            InviteLiveRepository.getInstance()
        )
    }

    private lateinit var adapter: ResourceListAdapter

    /**
     * Builds the adapter map keyed by item class, with a single entry: the invite-user adapter for
     * MemberStatus rows. The cast widens it to the Any-typed map that ResourceListAdapter takes.
     */
    private fun createMemberFeed(): Map<Class<out Any>, BaseListAdapter<Any, RecyclerView.ViewHolder>> {
        // Invite taps store the user through the view model's insert.
        val onInvite: (String) -> Unit = {
            viewModel.insert(it)
        }

        // After a successful invite, the user is added to the live channel's helper as a
        // SimpleUser built from id, avatar and nickname.
        val onInviteSuccess: (MemberStatus) -> Unit = {
            liveViewModel.getHelper().addUser(SimpleUser(it.id, it.headPic, it.nickname))
        }

        val viewCreator: BaseListAdapter<MemberStatus, MemberViewHolder> = LiveRoomInviteUserAdapter(
            viewLifecycleOwner,
            roomId, sessionId, onInvite, onInviteSuccess
        )
        return mapOf(viewCreator.getItemClass() to viewCreator)
                as Map<Class<out Any>, BaseListAdapter<Any, RecyclerView.ViewHolder>>
    }

    private fun setupAdapter() {
        // The trailing lambda is the adapter's retry action, forwarded to the view model.
        adapter = ResourceListAdapter(createMemberFeed()) {
            viewModel.retry()
        }
        binding.feedList.adapter = adapter
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Keeps the list scrolled to the top whenever rows are inserted starting at position
            // 0.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.feedList.scrollToPosition(0)
                }
            }
        })
    }

    private fun setupLayoutManagers() {
        binding.feedList.layoutManager = LinearLayoutManager(context)
        binding.feedList.itemAnimator = null
        binding.feedList.layoutManager = LinearLayoutManager(context)
        binding.feedList.itemAnimator = null
    }

    private fun observeViewModel() {
        viewModel.pagedList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        viewModel.networkState.observe(viewLifecycleOwner) {
            adapter.setNetworkState(it)
        }
        // The adapter's footer network state is cleared here. A failed load then shows the error
        // message, and a successful load with zero items shows the empty group.
        viewModel.initialState.observe(viewLifecycleOwner) { state ->
            adapter.setNetworkState(null)
            when {
                state.status == NetworkStatus.FAILED -> binding.errorMsg.text =
                    state.error?.message
                state.status == NetworkStatus.SUCCESS && state.count == 0 -> binding.emptyGroup.visibility =
                    View.VISIBLE
            }
            // A new loading state hides the empty group again, so an earlier empty result does not
            // stay visible during a reload.
            if (state == NetworkState.loading()) {
                binding.emptyGroup.visibility = View.GONE
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutLiveRoomInviteListBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Hands the paging view model a new query each time the fragment resumes.
        viewModel.setQuery(InviteQuery(zero = true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the grandparent fragment, so the view model is shared with that fragment's
        // other children. requireParentFragment throws if either parent is missing.
        liveViewModel = ViewModelProvider(requireParentFragment().requireParentFragment()).get(
            LiveChannelViewModel::class.java
        )
        arguments?.let {
            val roomId = it.getString("ROOM_ID")
            // A missing session ID becomes an empty string. A missing room ID skips all list
            // setup.
            val sessionId = it.getString("SESSION_ID") ?: ""
            sessionId.let { this.sessionId = it }
            roomId?.let {
                this.roomId = it
                setupLayoutManagers()
                setupAdapter()
                observeViewModel()
            }
        }
    }

    class InviteFriendListViewModel(
        repository: PagingRepository,
        private val inviteLiveRepository: InviteLiveRepository
    ) : BasePagingViewModel<InviteQuery, Listing<Any>>(repository) {

        /**
         * Runs on the view model's coroutine scope and stores the invited user ID with the current
         * time in milliseconds.
         */
        fun insert(userId: String) = viewModelScope.launch {
            inviteLiveRepository.insert(InviteLiveItem(userId, System.currentTimeMillis()))
        }
    }
}
