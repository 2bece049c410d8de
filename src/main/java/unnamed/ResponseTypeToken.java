package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * A type token used to parse a [CreateRoomResponse].
 */
public final class ResponseTypeToken extends TypeToken<CreateRoomResponse>  {
}
