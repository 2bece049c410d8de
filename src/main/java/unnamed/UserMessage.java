/*
 * A message that carries its sender's info alongside the RTM message passed to the base with
 * false.
 */
package unnamed;

import io.agora.rtm.RtmMessage;
import kotlin.jvm.internal.Intrinsics;

public final class UserMessage extends BaseMessage {
  public final SenderInfo sender;

  public final SenderInfo getSender() {
    return this.sender;
  }

  public UserMessage(SenderInfo user, RtmMessage rtmMessage) {
    super(rtmMessage, false);
    // The base constructor has already run with the message when these null checks execute.
    Intrinsics.checkNotNullParameter(user, "user");
    Intrinsics.checkNotNullParameter(rtmMessage, "rtmMessage");
    this.sender = user;
  }
}
