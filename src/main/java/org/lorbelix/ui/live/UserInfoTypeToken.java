/*
 * Gives Gson the full generic type for parsing user-info response bodies.
 */
package org.lorbelix.ui.live;

import com.google.gson.reflect.TypeToken;
import unnamed.UserInfoResponse;

public final class UserInfoTypeToken
		extends TypeToken<UserInfoResponse> {}
