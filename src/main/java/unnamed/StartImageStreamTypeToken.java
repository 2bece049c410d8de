/*
 * Gson type token used to parse image-stream start responses into StartImageStreamResult.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import org.lorbelix.persistence.StartImageStreamResult;

public final class StartImageStreamTypeToken extends TypeToken<StartImageStreamResult> {
}
