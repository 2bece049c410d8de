package org.lorbelix.ui.live;

import unnamed.TypeToken;
import unnamed.UserInfoResponse;

/**
 * Carries the full generic type so Gson can deserialize into UserInfoResponse.
 */
public final class UserInfoTypeToken
		extends TypeToken<UserInfoResponse> {}
