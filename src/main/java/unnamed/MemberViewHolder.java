/*
 * Binds one invitable member row: it shows the avatar and nickname, follows that member's invite
 * state from ChatUserStore, and wires the invite button. A click sends an invite through
 * LiveRoomApi only when the member is not the current user and no invite is already pending; a
 * pending flag is set before the request and cleared by both outcomes. Members whose status equals
 * statusNone or statusLimit get no click handler. Before binding again, unobserveInviteStatus must
 * run, because observeInviteStatus replaces inviteObserver without removing the earlier one.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;
import org.lorbelix.persistence.MemberStatus;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MemberViewHolder extends RecyclerView.ViewHolder {
    public final ItemLiveRoomInviteUserBinding binding;
    public final Function1<String, Unit> onInvite;
    public final Function1<MemberStatus, Unit> onInviteSuccess;
    /**
     * The most recent observer registered by observeInviteStatus; unobserveInviteStatus uses it to
     * detach.
     */
    public Observer<Integer> inviteObserver;
    /**
     * The id from the last bind, which unobserveInviteStatus uses to find the LiveData it detaches
     * from.
     */
    public String userId;
    /**
     * Status values that turn the invite button off; both are set in the constructor, to 4 and 99.
     */
    public final int statusNone;
    public final int statusLimit;
    public final LifecycleOwner owner;
    public final String roomId;
    public final String sessionId;

    /**
     * Fills the row for user and subscribes to that user's invite state before the click handling
     * is chosen.
     */
    public final void bind(final MemberStatus user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.userId = user.getId();
        ImageView avatar = this.binding.avatar;
        Intrinsics.checkNotNullExpressionValue(avatar, "binding.avatar");
        EmojiImageBinder.loadImage(avatar, user.getHeadPic());
        TextView nickname = this.binding.nickname;
        Intrinsics.checkNotNullExpressionValue(nickname, "binding.nickname");
        nickname.setText(user.getNickname());
        this.observeInviteStatus(user.getId());
        // For example, a status of 4 or 99 takes the else branch and clears any pending flag, so
        // the row cannot remain stuck on a pending invite.
        if (this.statusNone != user.getStatus() && this.statusLimit != user.getStatus()) {
            this.binding.invite.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    if (Intrinsics.areEqual(user.getId(), ChatUserStore.INSTANCE.getCurrentUserId())) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        Toast.makeText(it.getContext(), R.string.invite_self_error, Toast.LENGTH_SHORT).show();
                    } else if (!ChatUserStore.INSTANCE.getInviteStates().isPending(user.getId())) {
                        // onInvite runs before markPending, so it runs for each accepted click
                        // while that user's pending flag is clear.
                        MemberViewHolder.this.onInvite.invoke(user.getId());
                        ChatUserStore.INSTANCE.getInviteStates().markPending(user.getId());
                        // Invites this single user. Either callback clears the pending flag, but
                        // only success reports the member through onInviteSuccess.
                        LiveRoomApi.inviteBroadcast(MemberViewHolder.this.roomId, MemberViewHolder.this.sessionId, new String[]{user.getId()}, new ApiCallback() {
                            public void success(String result) {
                                ChatUserStore.INSTANCE.getInviteStates().clearPending(user.getId());
                                MemberViewHolder.this.onInviteSuccess.invoke(user);
                            }

                            public void error(String code, String message, Object result) {
                                ChatUserStore.INSTANCE.getInviteStates().clearPending(user.getId());
                            }
                        });
                    }

                }
            });
        } else {
            ChatUserStore.INSTANCE.getInviteStates().clearPending(user.getId());
            // Dropping the listener keeps a recycled row from reusing the previous member's click
            // handler.
            this.binding.invite.setOnClickListener(null);
        }

    }

    public final void observeInviteStatus(String uid) {
        Observer<Integer> observer = new Observer<Integer>() {
            // Maps state 0 to the selectable invite label, 1 to a spinner, 2 to the selected
            // invited label and 3 to the selected living label. A null or any other value keeps
            // the reset views and leaves the text as it was.
            public final void onChanged(Integer it) {
                ProgressBar progressBar = MemberViewHolder.this.binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                // These reset both views before each status is applied.
                progressBar.setVisibility(View.GONE);
                TextView textView = MemberViewHolder.this.binding.invite;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.invite");
                textView.setVisibility(View.VISIBLE);
                if (it != null && it.intValue() == 0) {
                    MemberViewHolder.this.binding.invite.setText(R.string.invite);
                    textView = MemberViewHolder.this.binding.invite;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.invite");
                    textView.setSelected(false);
                } else if (it != null && it.intValue() == 1) {
                    ProgressBar progress = MemberViewHolder.this.binding.progressBar;
                    Intrinsics.checkNotNullExpressionValue(progress, "binding.progressBar");
                    progress.setVisibility(View.VISIBLE);
                    textView = MemberViewHolder.this.binding.invite;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.invite");
                    // Invisible, not gone, so the row layout does not shift while the spinner shows.
                    textView.setVisibility(View.INVISIBLE);
                } else if (it != null && it.intValue() == 2) {
                    MemberViewHolder.this.binding.invite.setText(R.string.invited);
                    textView = MemberViewHolder.this.binding.invite;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.invite");
                    textView.setSelected(true);
                } else if (it != null && it.intValue() == 3) {
                    MemberViewHolder.this.binding.invite.setText(R.string.living);
                    textView = MemberViewHolder.this.binding.invite;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.invite");
                    textView.setSelected(true);
                }

            }
        };
        // Tied to owner, so LiveData stops delivering when that lifecycle ends, in addition to any
        // explicit removal.
        ChatUserStore.INSTANCE.getInviteStates().getInviteState(uid).observe(this.owner, observer);
        this.inviteObserver = observer;
    }

    /**
     * Does nothing before the first bind or when no observer has been stored.
     */
    public final void unobserveInviteStatus() {
        String uid = this.userId;
        if (uid != null) {
            Observer<Integer> observer = this.inviteObserver;
            if (observer != null) {
                ChatUserStore.INSTANCE.getInviteStates().getInviteState(uid).removeObserver(observer);
            }

        }
    }

    /**
     * Rejects any null argument. The two functions are cast from wildcard types to the exact types
     * stored in the fields.
     */
    public MemberViewHolder(ItemLiveRoomInviteUserBinding binding, LifecycleOwner owner, String roomId, String sessionId, Function1<? super String, Unit> onInvite, Function1<? super MemberStatus, Unit> onInviteSuccess) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(onInvite, "onInvite");
        Intrinsics.checkNotNullParameter(onInviteSuccess, "onInviteSuccess");
        this.binding = binding;
        this.owner = owner;
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.onInvite = (Function1<String, Unit>) onInvite;
        this.onInviteSuccess = (Function1<MemberStatus, Unit>) onInviteSuccess;
        this.statusNone = 4;
        this.statusLimit = 99;
    }
}
