/*
 * Binds one user message into a chat row. The avatar loads through EmojiImageBinder, and the
 * nickname and text come from the message's sender. A tap on the row reports the sender's user id
 * and the message to the clickUser callback supplied by the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Chat row showing the sender's avatar and nickname and the message text.
 */
public final class TextMessageViewHolder extends RecyclerView.ViewHolder {
  public final Function2<String, BaseMessage, Unit> clickUser;
  public final ItemRtmTextMessageBinding binding;

  public TextMessageViewHolder(ItemRtmTextMessageBinding binding, Function2<? super String, ? super BaseMessage, Unit> clickUser) {
    super(binding.getRoot());
    Intrinsics.checkNotNullParameter(binding, "binding");
    Intrinsics.checkNotNullParameter(clickUser, "clickUser");
    this.binding = binding;
    // The cast only narrows the declared parameter types; here the function is only called with a
    // String and a BaseMessage.
    this.clickUser = (Function2<String, BaseMessage, Unit>) clickUser;
  }

  public final void bind(final UserMessage message) {
    Intrinsics.checkNotNullParameter(message, "message");
    ImageView imageView = this.binding.avatar;
    Intrinsics.checkNotNullExpressionValue(imageView, "binding.avatar");
    EmojiImageBinder.loadImage(imageView, message.getSender().getAvatar());
    TextView textView = this.binding.nickname;
    Intrinsics.checkNotNullExpressionValue(textView, "binding.nickname");
    // Nickname and text are set on every bind, including the deleted case, so no value from a
    // previously shown message remains.
    textView.setText(message.getSender().getNickname());
    // A deleted message shows a placeholder string instead of its text.
    if (message.isDeleted()) {
      this.binding.message.setText(R.string.message_been_deleted);
    } else {
      TextView messageView = this.binding.message;
      Intrinsics.checkNotNullExpressionValue(messageView, "binding.message");
      messageView.setText(message.getSender().getContent());
    }
    // The listener is replaced on each bind, so a reused holder reports the message it currently
    // shows. It passes the sender's user id and the message.
    this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // The sender is read when the row is tapped, not when it was bound.
        TextMessageViewHolder.this.clickUser.invoke(message.getSender().getUserId(), message);
      }
    });
  }
}
