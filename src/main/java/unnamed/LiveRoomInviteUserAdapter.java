/*
 * Adapts a list of MemberStatus entries to invite-user rows, all sharing one view type. Items are
 * matched by id and treated as unchanged while their status is equal. Each created holder receives
 * the lifecycle owner, room and session ids and both callbacks, and stops observing invite status
 * when recycled.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.lorbelix.persistence.MemberStatus;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveRoomInviteUserAdapter extends BaseListAdapter<MemberStatus, MemberViewHolder> {
    public final LifecycleOwner owner;
    public final String roomId;
    public final String sessionId;
    public final Function1<String, Unit> onInvite;
    public final Function1<MemberStatus, Unit> onInviteSuccess;

    public LiveRoomInviteUserAdapter(LifecycleOwner owner, String roomId, String sessionId,
                                     Function1<? super String, Unit> onInvite,
                                     Function1<? super MemberStatus, Unit> onInviteSuccess) {
        // The item class is handed to the base adapter, which is generic over MemberStatus.
        super(MemberStatus.class);
        this.owner = owner;
        this.roomId = roomId;
        this.sessionId = sessionId;
        // The unchecked casts narrow the wildcard callback types. They are sound because the
        // holder only passes values of exactly these types to them.
        this.onInvite = (Function1<String, Unit>) onInvite;
        this.onInviteSuccess = (Function1<MemberStatus, Unit>) onInviteSuccess;
    }

    @Override
    public int getItemViewType() {
        // The same ordinal is returned for every position, so all rows use one layout.
        return ViewType.TYPE_LIVE_ROOM_INVITE_USER.ordinal();
    }

    @Override
    public boolean areItemsTheSame(MemberStatus oldItem, MemberStatus newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Two entries count as the same row when their ids are equal, even if other fields differ.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(MemberStatus oldItem, MemberStatus newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Only the status is compared, so a change to any other field of the same member does not
        // mark the row as changed.
        return oldItem.getStatus() == newItem.getStatus();
    }

    @Override
    public void onViewRecycled(MemberViewHolder memberViewHolder) {
        Intrinsics.checkNotNullParameter(memberViewHolder, "viewHolder");
        super.onViewRecycled(memberViewHolder);
        // Stops the holder's invite-status observation so a recycled view does not keep reacting
        // to the member it showed before.
        memberViewHolder.unobserveInviteStatus();
    }

    @Override
    public void bind(MemberStatus memberStatus, MemberViewHolder memberViewHolder) {
        Intrinsics.checkNotNullParameter(memberViewHolder, "viewHolder");
        // A null item skips binding, so the holder keeps whatever it last displayed.
        if (memberStatus != null) {
            memberViewHolder.bind(memberStatus);
        }
    }

    @Override
    public MemberViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because the list attaches the row view itself.
        ItemLiveRoomInviteUserBinding binding = ItemLiveRoomInviteUserBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemLiveRoomInviteUserBi…t), parent, false\n      )");
        return new MemberViewHolder(binding, this.owner, this.roomId, this.sessionId,
                this.onInvite,
                this.onInviteSuccess);
    }
}
