/*
 * Shows two lists of people to bring into a live room: a child fragment of friends, placed into
 * R.id.invite_list, and a list of recently invited users read from InviteLiveRepository.
 * newInstance puts the room and session ids in the arguments, and onViewCreated passes them to
 * both parts. Each change to the stored invite history is turned into user ids, resolved to
 * SimpleUser objects cache-first and submitted to the recent list on the main thread.
 * onDestroyView disposes that stream.
 */
package org.lorbelix.ui.live.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;
import org.lorbelix.persistence.SimpleUser;
import org.lorbelix.persistence.SimpleUserManager;
import org.lorbelix.persistence.db.InviteLiveItem;
import org.lorbelix.ui.widget.dialog.BottomSheetFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import unnamed.BaseListAdapter;
import unnamed.DialogLiveRoomInviteBroadcastBinding;
import unnamed.InviteLiveRepository;
import unnamed.LiveChannelViewModel;
import unnamed.RecentInviteUserAdapter;
import unnamed.MultiTypeAdapter;

/**
 * The owner's invite sheet (the broadcaster panel's add-user button): the users invited last (the
 * invite history), to invite again, and the friends to invite as co-hosts of the room, in
 * InviteFriendListFragment, its child, which reads the room's LiveChannelViewModel from the room
 * fragment that shows this sheet.
 */
public final class InviteBroadcastDialog extends BottomSheetFragment {
    private Disposable recentInvites;

    /**
     * The ids go in the arguments so they survive the fragment being re-created; onViewCreated
     * reads them back under the same keys.
     */
    public static InviteBroadcastDialog newInstance(String roomId, String sessionId) {
        InviteBroadcastDialog dialog = new InviteBroadcastDialog();
        Bundle args = new Bundle();
        args.putString("ROOM_ID", roomId);
        args.putString("SESSION_ID", sessionId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogLiveRoomInviteBroadcastBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String roomId = requireArguments().getString("ROOM_ID");
        String sessionId = requireArguments().getString("SESSION_ID");
        // After a restore the fragment manager brings the child back by itself, so adding it again
        // then would stack a second list.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.invite_list,
                    InviteFriendListFragment.Companion.newInstance(roomId, sessionId)).commit();
        }
        // Scoped to the parent fragment, so this is the room fragment's own instance; without a
        // parent fragment requireParentFragment throws.
        final LiveChannelViewModel liveViewModel = new ViewModelProvider(requireParentFragment()).get(LiveChannelViewModel.class);
        // Re-inviting stores the user with the current time, which makes the history stream below
        // emit again; the second callback hands the user to the room's helper.
        BaseListAdapter<SimpleUser, ?> rows = new RecentInviteUserAdapter(getViewLifecycleOwner(), roomId, sessionId, userId -> {
            InviteLiveRepository.getInstance().insert(new InviteLiveItem(userId, System.currentTimeMillis()));
            return Unit.INSTANCE;
        }, user -> {
            liveViewModel.getHelper().addUser(user);
            return Unit.INSTANCE;
        });
        final MultiTypeAdapter<Object> recent = new MultiTypeAdapter<>(Collections.singletonMap(SimpleUser.class, rows), null, 2, null);
        RecyclerView list = view.findViewById(R.id.recent_invites);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(recent);
        // switchMap drops the lookup for an older history once a newer one arrives, so a slow
        // lookup can't replace a fresher list.
        recentInvites = InviteLiveRepository.getInstance().getLastInviteItems().toObservable()
                .switchMap(items -> {
                    List<String> ids = new ArrayList<>();
                    for (InviteLiveItem item : items) {
                        ids.add(item.getId());
                    }
                    // An empty history gives an empty list directly, which clears the rows without
                    // a user lookup.
                    return ids.isEmpty() ? Observable.just(Collections.<SimpleUser>emptyList())
                            : SimpleUserManager.INSTANCE.getUsersCacheFirst(ids);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(users -> recent.submitList(new ArrayList<Object>(users)), error -> {
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recentInvites.dispose();
    }
}
