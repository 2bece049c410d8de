/*
 * A list row that shows one user's avatar and nickname with an invite button, and sends a
 * broadcast invite for that user. A click marks the user pending in the shared ChatUserStore
 * invite states before calling LiveRoomApi.inviteBroadcast, and either callback clears that mark
 * again. The button's look follows that user's invite state, observed under the given lifecycle
 * owner. stopObservingInvite removes the observer stored by the latest observeInviteState call,
 * using the latest bound user id.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;
import org.lorbelix.persistence.SimpleUser;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InviteViewHolder extends RecyclerView.ViewHolder {
    public final ItemLiveRoomInviteUserBinding binding;

    public final LifecycleOwner lifecycleOwner;
    public Observer<Integer> inviteObserver;
    /**
     * Set by bind, and read by stopObservingInvite to find which user's invite state to detach
     * from.
     */
    public String currentUserId;

    public final String roomId;
    public final String sessionId;
    public final Function1<String, Unit> onInvite;
    public final Function1<SimpleUser, Unit> onInviteSuccess;

    public InviteViewHolder(
            ItemLiveRoomInviteUserBinding binding,
            LifecycleOwner owner,
            String roomId,
            String sessionId,
            Function1<? super String, Unit> onInvite,
            Function1<? super SimpleUser, Unit> onInviteSuccess) {
        super(binding.getRoot());
        this.binding = binding;
        this.lifecycleOwner = owner;
        this.roomId = roomId;
        this.sessionId = sessionId;
        // The casts drop the wildcards so the functions are stored with exact types. Calling them
        // with a String or a SimpleUser stays valid.
        this.onInvite = (Function1<String, Unit>) onInvite;
        this.onInviteSuccess = (Function1<SimpleUser, Unit>) onInviteSuccess;
    }


    public final void bind(SimpleUser user) {
        this.currentUserId = user.getUserId();
        EmojiImageBinder.loadImage(this.binding.avatar, user.getAvatar());
        this.binding.nickname.setText(user.getNickname());
        this.observeInviteState(user.getUserId());
        this.binding.invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Inviting yourself only shows a short toast. No request is sent.
                if (Intrinsics.areEqual(user.getUserId(), ChatUserStore.INSTANCE.getCurrentUserId())) {
                    Toast.makeText(it.getContext(), R.string.invite_self_error, Toast.LENGTH_SHORT).show();
                } else if (!ChatUserStore.INSTANCE.getInviteStates().isPending(user.getUserId())) {
                    // onInvite runs before the pending mark and the network call, so it fires once
                    // per accepted click.
                    onInvite.invoke(user.getUserId());
                    ChatUserStore.INSTANCE.getInviteStates().markPending(user.getUserId());
                    // The API takes an array of user ids, and only this row's user is sent.
                    LiveRoomApi.inviteBroadcast(roomId, sessionId, new String[]{user.getUserId()}, new ApiCallback() {
                        @Override
                        public void success(String s) {
                            // Pending is cleared on both success and error, so a failed invite can
                            // be sent again. Only success calls onInviteSuccess.
                            ChatUserStore.INSTANCE.getInviteStates().clearPending(user.getUserId());
                            onInviteSuccess.invoke(user);
                        }

                        @Override
                        public void error(String type, String msg, Object body) {
                            ChatUserStore.INSTANCE.getInviteStates().clearPending(user.getUserId());
                        }
                    });
                }
            }
        });
    }

    public final void observeInviteState(String userId) {
        Observer<Integer> observer = new Observer<Integer>() {
            // 0: not invited, 1: invitation in progress, 2: invited
            @Override
            public final void onChanged(Integer integer) {
                // Every update starts from the idle layout.
                binding.progressBar.setVisibility(View.GONE);
                binding.invite.setVisibility(View.VISIBLE);
                // The null checks guard the unboxing. A null value, or any value other than 0, 1
                // or 2, leaves the idle layout set above and keeps the previous text.
                if (integer != null && integer == 0) {
                    binding.invite.setText(R.string.invite);
                    // Selection is reset here so a row that showed an invited user does not keep
                    // that styling.
                    binding.invite.setSelected(false);
                } else if (integer != null && integer == 1) {
                    // INVISIBLE keeps the button's space so the row does not shift while the
                    // spinner shows.
                    binding.invite.setVisibility(View.INVISIBLE);
                    binding.progressBar.setVisibility(View.VISIBLE);
                } else if (integer != null && integer == 2) {
                    binding.invite.setText(R.string.invited);
                    binding.invite.setSelected(true);
                }

            }
        };
        // The observation is tied to lifecycleOwner, so it also ends when that owner is destroyed.
        ChatUserStore.INSTANCE.getInviteStates().getInviteState(userId).observe(this.lifecycleOwner, observer);
        this.inviteObserver = observer;
    }

    public final void stopObservingInvite() {
        String cid = this.currentUserId;
        // Nothing is removed if bind has never run, because the id and the observer are both still
        // null.
        if (cid != null) {
            Observer<Integer> observer = this.inviteObserver;
            if (observer != null) {
                ChatUserStore.INSTANCE.getInviteStates().getInviteState(cid).removeObserver(observer);
            }
        }

    }


}
