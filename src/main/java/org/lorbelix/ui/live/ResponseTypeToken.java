package org.lorbelix.ui.live;

import unnamed.UserInfoResponse;
import unnamed.vu2;

/**
 * Subclassed so its generic argument, UserInfoResponse, is kept for getType().
 */
public final class ResponseTypeToken extends vu2<UserInfoResponse> {
}
