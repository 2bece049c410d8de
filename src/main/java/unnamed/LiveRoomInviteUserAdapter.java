package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.lorbelix.persistence.MemberStatus;

/**
 * Shows members who can be invited to a live room; each row's holder receives the room, session
 * and both invite callbacks.
 */
public final class LiveRoomInviteUserAdapter extends BaseListAdapter<MemberStatus, MemberViewHolder> {
    public final ComponentHost owner;
    public final String roomId;
    public final String sessionId;
    public final gq3<String, dn3> onInvite;
    public final gq3<MemberStatus, dn3> onInviteSuccess;

    public LiveRoomInviteUserAdapter(ComponentHost owner, String roomId, String sessionId,
                                     gq3<? super String, dn3> onInvite,
                                     gq3<? super MemberStatus, dn3> onInviteSuccess) {
        super(MemberStatus.class);
        this.owner = owner;
        this.roomId = roomId;
        this.sessionId = sessionId;
        // The casts only narrow the wildcard types to the stored field types.
        this.onInvite = (gq3<String, dn3>) onInvite;
        this.onInviteSuccess = (gq3<MemberStatus, dn3>) onInviteSuccess;
    }

    @Override
    public int getItemViewType() {
        return ViewType.TYPE_LIVE_ROOM_INVITE_USER.ordinal();
    }

    @Override
    public boolean areItemsTheSame(MemberStatus memberStatus, MemberStatus memberStatus2) {
        er3.e(memberStatus, "oldItem");
        er3.e(memberStatus2, "newItem");
        // Identity is the member id, so a member whose status changes keeps its row.
        return er3.a(memberStatus.getId(), memberStatus2.getId());
    }

    @Override
    public boolean areContentsTheSame(MemberStatus memberStatus, MemberStatus memberStatus2) {
        er3.e(memberStatus, "oldItem");
        er3.e(memberStatus2, "newItem");
        // Only the status counts as content, so changes to other fields do not rebind a row.
        return memberStatus.getStatus() == memberStatus2.getStatus();
    }

    @Override
    public void onViewRecycled(MemberViewHolder memberViewHolder) {
        er3.e(memberViewHolder, "viewHolder");
        super.onViewRecycled(memberViewHolder);
        // Stops the holder's invite-status observation before it is reused for another member.
        memberViewHolder.unobserveInviteStatus();
    }

    @Override
    public void bind(MemberStatus memberStatus, MemberViewHolder memberViewHolder) {
        er3.e(memberViewHolder, "viewHolder");
        // Null items are skipped and keep whatever the holder last showed.
        if (memberStatus != null) {
            memberViewHolder.bind(memberStatus);
        }
    }

    @Override
    public MemberViewHolder createViewHolder(ViewGroup viewGroup) {
        er3.e(viewGroup, "parent");
        ItemLiveRoomInviteUserBinding binding = ItemLiveRoomInviteUserBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        er3.d(binding, "ItemLiveRoomInviteUserBi…t), parent, false\n      )");
        return new MemberViewHolder(binding, this.owner, this.roomId, this.sessionId,
                this.onInvite,
                this.onInviteSuccess);
    }
}
