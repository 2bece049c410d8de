package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;
import org.lorbelix.persistence.SimpleUser;

public final class InviteViewHolder extends RecyclerView.ViewHolder {
    public final ItemLiveRoomInviteUserBinding binding;

    public final ig lifecycleOwner;
    public pg<Integer> inviteObserver;
    public String currentUserId;

    public final String roomId;
    public final String sessionId;
    public final gq3<String, dn3> onInvite;
    public final gq3<SimpleUser, dn3> onInviteSuccess;

    public InviteViewHolder(
            ItemLiveRoomInviteUserBinding binding,
            ig owner,
            String roomId,
            String sessionId,
            gq3<? super String, dn3> onInvite,
            gq3<? super SimpleUser, dn3> onInviteSuccess) {
        super(binding.getRoot());
        this.binding = binding;
        this.lifecycleOwner = owner;
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.onInvite = (gq3<String, dn3>) onInvite;
        this.onInviteSuccess = (gq3<SimpleUser, dn3>) onInviteSuccess;
    }


    public final void bind(SimpleUser user) {
        // Call stopObservingInvite before rebinding. This line overwrites currentUserId, the key
        // used to remove the previous observer.
        this.currentUserId = user.getUserId();
        ImageView avatar = this.binding.avatar;
        EmojiImageBinder.loadImage(avatar, user.getAvatar(), false, 2, null);
        TextView nickname = this.binding.nickname;
        nickname.setText(user.getNickname());
        this.observeInviteState(user.getUserId());
        this.binding.invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Inviting yourself only shows a short toast; 0 is Toast.LENGTH_SHORT. No request
                // is sent.
                if (er3.a(user.getUserId(), ChatUserStore.INSTANCE.getCurrentUserId())) {
                    Toast.makeText(it.getContext(), R.string.invite_self_error, 0).show();
                } else if (!ChatUserStore.INSTANCE.getInviteStates().isPending(user.getUserId())) {
                    // The pending check drops repeated taps while an invite for this user is in
                    // flight.
                    onInvite.invoke(user.getUserId());
                    // The user is marked pending before the request starts. Success and error both
                    // clear the mark, so a later tap can retry.
                    ChatUserStore.INSTANCE.getInviteStates().markPending(user.getUserId());
                    LiveRoomApi.inviteBroadcast(roomId, sessionId, new String[]{user.getUserId()}, new ApiCallback() {
                        @Override
                        public void success(String s) {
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
        pg<Integer> observer = new pg<Integer>() {
            // 0: not invited, 1: invitation in progress, 2: invited
            @Override
            public final void d(Integer integer) {
                ProgressBar progressBar = binding.progressBar;
                // Every update starts from the idle layout: 8 is View.GONE and 0 is View.VISIBLE.
                progressBar.setVisibility(8);
                TextView invite = binding.invite;
                invite.setVisibility(0);
                // A null or unrecognised state leaves the idle layout with the previous text and
                // selection.
                if (integer != null && integer == 0) {
                    binding.invite.setText(R.string.invite);
                    TextView inviteView = binding.invite;
                    inviteView.setSelected(false);
                } else if (integer != null && integer == 1) {
                    TextView inviteView = binding.invite;
                    // 4 is View.INVISIBLE, which keeps the button's space so the row does not
                    // shift while the spinner shows.
                    inviteView.setVisibility(4);
                    ProgressBar progressView = binding.progressBar;
                    progressView.setVisibility(0);
                } else if (integer != null && integer == 2) {
                    binding.invite.setText(R.string.invited);
                    TextView inviteView = binding.invite;
                    inviteView.setSelected(true);
                }

            }
        };
        ChatUserStore.INSTANCE.getInviteStates().getInviteState(userId).i(this.lifecycleOwner, observer);
        // The same instance is kept so stopObservingInvite can remove exactly this observer.
        this.inviteObserver = observer;
    }

    /**
     * Does nothing if no user was bound or no observer was registered.
     */
    public final void stopObservingInvite() {
        String cid = this.currentUserId;
        if (cid != null) {
            pg<Integer> observer = this.inviteObserver;
            if (observer != null) {
                ChatUserStore.INSTANCE.getInviteStates().getInviteState(cid).n(observer);
            }
        }

    }


}
