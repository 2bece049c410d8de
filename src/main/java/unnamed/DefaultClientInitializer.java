/*
 * Zero-argument Kotlin function that builds the default RTM client for RtmClientManager's lazy. It
 * reads the app id string resource from the manager's context and creates the client through the
 * manager.
 */
package unnamed;

import android.content.Context;

import io.agora.rtm.RtmClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.galrino.gtvapp.R;

public final class DefaultClientInitializer extends Lambda<RtmClient> implements Function0<RtmClient> {
	public final static DefaultClientInitializer INSTANCE;

	@Override
	public final RtmClient invoke() {
		// Throws if RtmClientManager.init has not stored a context yet.
		Context context = RtmClientManager.getAppContext(RtmClientManager.INSTANCE);
		String appId = context.getString(R.string.private_app_id);
		Intrinsics.checkNotNullExpressionValue(appId, "context.getString(R.string.private_app_id)");
		RtmClient client = RtmClientManager.INSTANCE.createClientInstance(appId);
		// Caching under the app id lets selectClient with that same id reuse this client.
		RtmClientManager.clientCache.put(appId, client);
		return client;
	}

	public DefaultClientInitializer() {
		super(0);
	}

	static {
		INSTANCE = new DefaultClientInitializer();
	}
}
