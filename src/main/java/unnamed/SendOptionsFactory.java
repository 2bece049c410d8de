/*
 * Zero-argument Kotlin function whose invoke builds a new SendMessageOptions with default settings
 * on each call. RtmClientManager wraps the singleton INSTANCE in a lazy.
 */
package unnamed;

import io.agora.rtm.SendMessageOptions;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SendOptionsFactory extends Lambda<SendMessageOptions> implements Function0<SendMessageOptions> {
	public final static SendOptionsFactory INSTANCE;

	@Override
	public final SendMessageOptions invoke() {
		return new SendMessageOptions();
	}

	public SendOptionsFactory() {
		super(0);
	}

	static {
		INSTANCE = new SendOptionsFactory();
	}
}
