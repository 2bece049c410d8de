/*
 * Shows the room's chat from its own copy of the messages, replaced whole by updateItems. Each
 * message's class picks a row type, the type picks a binding and holder, and binding casts the
 * message back to the class that chose the type. Only text and emoji rows get the tap callback;
 * hint rows set their text from the message, and like, unknown and other rows show their layout as
 * it is.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The room's chat list. Text and emoji messages get a row with the sender that reports a tap as
 * (user id, message); a withdrawal notice shows its text; likes and other messages get a plain row.
 */
public final class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType checks the classes in the order UserMessage, ChatMessage, LikeMessage,
     * UserNameMessage, UnknownMessage, and the first match wins; any other BaseMessage, such as a
     * MemberEvent, falls to TYPE_SPECIAL.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_EMOJI = 1;
    public static final int TYPE_LIKE = 2;
    public static final int TYPE_HINT = 3;
    public static final int TYPE_UNKNOWN = 4;
    public static final int TYPE_SPECIAL = 5;

    public final Function2<? super String, ? super BaseMessage, Unit> clickUser;
    /**
     * Filled only by copying, so later changes to the caller's list do not reach the adapter until
     * the next updateItems.
     */
    public final List<BaseMessage> items = new ArrayList<>();

    public MessageListAdapter(Function2<? super String, ? super BaseMessage, Unit> clickUser) {
        this.clickUser = clickUser;
    }

    /**
     * Rebinds every row; RecyclerView expects this and the other notify calls on the main thread.
     */
    public final void updateItems(List<? extends BaseMessage> messages) {
        this.items.clear();
        this.items.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Rebinds the row at this position of the list (a message whose content was withdrawn).
     */
    public final void refreshItem(int position) {
        // items itself is unchanged, so the row rebinds from the same message object and shows
        // whatever was changed on it in place.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        BaseMessage message = this.items.get(position);
        if (message instanceof UserMessage) {
            return TYPE_TEXT;
        } else if (message instanceof ChatMessage) {
            return TYPE_EMOJI;
        } else if (message instanceof LikeMessage) {
            return TYPE_LIKE;
        } else if (message instanceof UserNameMessage) {
            return TYPE_HINT;
        } else if (message instanceof UnknownMessage) {
            return TYPE_UNKNOWN;
        }
        return TYPE_SPECIAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than the first five, TYPE_SPECIAL included, gets the special row.
        switch (viewType) {
            case TYPE_TEXT:
                // Only these two holders receive clickUser; the RowHolder rows take no taps.
                return new TextMessageViewHolder(ItemRtmTextMessageBinding.inflate(inflater, parent, false), this.clickUser);
            case TYPE_EMOJI:
                return new MessageViewHolder(ItemRtmEmojiMessageBinding.inflate(inflater, parent, false), this.clickUser);
            case TYPE_LIKE:
                return new RowHolder(ItemRtmLikeMessageBinding.inflate(inflater, parent, false));
            case TYPE_HINT:
                return new RowHolder(ItemRtmHintTextMessageBinding.inflate(inflater, parent, false));
            case TYPE_UNKNOWN:
                return new RowHolder(ItemRtmUnknownMessageBinding.inflate(inflater, parent, false));
            default:
                return new RowHolder(ItemRtmSpecialMessageBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseMessage message = this.items.get(position);
        // The casts hold because a row's holder was made for the type getItemViewType gave its
        // message: a TextMessageViewHolder always meets a UserMessage, and a UserNameMessage
        // always sits in a RowHolder with the hint binding. Other RowHolder rows bind nothing.
        if (holder instanceof TextMessageViewHolder) {
            ((TextMessageViewHolder) holder).bind((UserMessage) message);
        } else if (holder instanceof MessageViewHolder) {
            ((MessageViewHolder) holder).bind((ChatMessage) message);
        } else if (message instanceof UserNameMessage) {
            ((ItemRtmHintTextMessageBinding) ((RowHolder) holder).binding).message.setText(((UserNameMessage) message).getName());
        }
    }

    /**
     * Keeps the binding untyped so one holder serves the four plain row layouts; the hint branch
     * casts it back to its own binding.
     */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public RowHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
