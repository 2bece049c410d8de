package org.lorbelix.ui.live.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.galrino.gtvapp.R;
import org.lorbelix.ui.widget.dialog.BottomSheetFragment;

import unnamed.DialogLiveRoomInviteBroadcastBinding;

/**
 * The owner's invite sheet (the broadcaster panel's add-user button): the friends to invite as
 * co-hosts of the room, in InviteFriendListFragment, its child, which reads the room's
 * LiveChannelViewModel from the room fragment that shows this sheet.
 */
public final class InviteBroadcastDialog extends BottomSheetFragment {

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
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.invite_list, InviteFriendListFragment.Companion
                    .newInstance(requireArguments().getString("ROOM_ID"), requireArguments().getString("SESSION_ID"))).commit();
        }
    }
}
