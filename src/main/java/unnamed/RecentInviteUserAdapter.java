/*
 * Supplies one kind of row for SimpleUser items to the multi-type list. It reports a single view
 * type and counts two users as the same row when their user ids match. Their contents count as
 * unchanged only when the objects are equal. Each row is built from a freshly inflated invite
 * binding, and the holder stops watching invite state when it is recycled.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.lorbelix.persistence.SimpleUser;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for invite rows. Every holder it creates gets the same owner, room, session and both
 * callbacks given here.
 */
public final class RecentInviteUserAdapter extends BaseListAdapter<SimpleUser, InviteViewHolder> {
  public final LifecycleOwner owner;
  public final String roomId;
  public final String sessionId;
  public final Function1<String, Unit> onInvite;
  public final Function1<SimpleUser, Unit> onInviteSuccess;

  public RecentInviteUserAdapter(LifecycleOwner owner, String roomId, String sessionId, Function1<? super String, Unit> onInvite, Function1<? super SimpleUser, Unit> onInviteSuccess) {
    super(SimpleUser.class);
    // Each argument is checked up front, so a null fails here with its parameter name rather than
    // later inside a holder.
    Intrinsics.checkNotNullParameter(owner, "owner");
    Intrinsics.checkNotNullParameter(roomId, "roomId");
    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
    Intrinsics.checkNotNullParameter(onInvite, "onInvite");
    Intrinsics.checkNotNullParameter(onInviteSuccess, "onInviteSuccess");
    this.owner = owner;
    this.roomId = roomId;
    this.sessionId = sessionId;
    // The casts only narrow the wildcard types. A function that accepts a supertype of String
    // still accepts every String, so calls through these fields stay type-correct.
    this.onInvite = (Function1<String, Unit>) onInvite;
    this.onInviteSuccess = (Function1<SimpleUser, Unit>) onInviteSuccess;
  }

  @Override
  public int getItemViewType() {
    // All rows share one view type, taken from the enum ordinal.
    return ViewType.TYPE_LIVE_ROOM_INVITE_USER.ordinal();
  }

  @Override
  public boolean areItemsTheSame(SimpleUser oldItem, SimpleUser newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");
    // Two users with the same id but other differing fields are the same row, so DiffUtil updates
    // it in place rather than removing and inserting it. areEqual also treats two null ids as
    // equal.
    return Intrinsics.areEqual(oldItem.getUserId(), newItem.getUserId());
  }

  @Override
  public boolean areContentsTheSame(SimpleUser oldItem, SimpleUser newItem) {
    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");
    // Uses SimpleUser's equals, so the row is rebound whenever that reports a difference.
    return Intrinsics.areEqual(oldItem, newItem);
  }

  @Override
  public void bind(SimpleUser item, InviteViewHolder viewHolder) {
    // A null item leaves the holder showing whatever it was last bound to.
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    if (item != null) {
      viewHolder.bind(item);
    }
  }

  @Override
  public InviteViewHolder createViewHolder(ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    ItemLiveRoomInviteUserBinding binding = ItemLiveRoomInviteUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    // Confirms that inflate returned a binding before the binding is handed to the holder.
    Intrinsics.checkNotNullExpressionValue(binding, "ItemLiveRoomInviteUserBi\u2026t), parent, false\n      )");
    // Each holder gets its own inflated binding, detached from the parent until the list attaches
    // it.
    return new InviteViewHolder(binding, this.owner, this.roomId, this.sessionId, this.onInvite, this.onInviteSuccess);
  }

  @Override
  public void onViewRecycled(InviteViewHolder viewHolder) {
    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    // The holder stops observing its invite state when recycled, so it does not keep reacting for
    // the user it showed before.
    super.onViewRecycled(viewHolder);
    // Runs after the base recycling step, once the holder has been released from the list.
    viewHolder.stopObservingInvite();
  }
}
