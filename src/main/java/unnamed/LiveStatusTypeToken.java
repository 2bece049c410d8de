/*
 * Gson type token for LiveStatusResponse, used by LiveStatusChecker's fromJson call.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class LiveStatusTypeToken extends TypeToken<LiveStatusResponse> {
}
