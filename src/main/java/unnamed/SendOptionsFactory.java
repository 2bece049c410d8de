package unnamed;

import io.agora.rtm.SendMessageOptions;

/**
 * Each invoke returns a fresh SendMessageOptions with default settings.
 */
public final class SendOptionsFactory extends fr3<SendMessageOptions> implements vp3<SendMessageOptions> {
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
