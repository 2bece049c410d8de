/*
 * Gson type token used to parse cloud-player creation responses into GrpcResult.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import org.lorbelix.persistence.GrpcResult;

public final class GrpcResultTypeToken extends TypeToken<GrpcResult> {
}
