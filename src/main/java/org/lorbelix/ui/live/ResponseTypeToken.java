/*
 * Captures the generic type UserInfoResponse so Gson can parse user-info replies into it.
 */
package org.lorbelix.ui.live;

import unnamed.UserInfoResponse;
import com.google.gson.reflect.TypeToken;

public final class ResponseTypeToken extends TypeToken<UserInfoResponse> {
}
