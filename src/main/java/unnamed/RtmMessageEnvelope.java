/*
 * Adds an integer code to a BaseMessage built from the given RtmMessage, passing false as the
 * base's second argument.
 */
package unnamed;

import io.agora.rtm.RtmMessage;
import kotlin.jvm.internal.Intrinsics;

public final class RtmMessageEnvelope extends BaseMessage {
	public final int code;

	public final int getCode() {
		return this.code;
	}

	public RtmMessageEnvelope(int code, RtmMessage rtmMessage) {
		super(rtmMessage, false);
		Intrinsics.checkNotNullParameter(rtmMessage, "rtmMessage");
		this.code = code;
	}
}
