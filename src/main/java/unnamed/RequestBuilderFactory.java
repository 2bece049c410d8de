/*
 * Constructs a RequestTextBuilder from a response signer, an API request, intent, standard and
 * translation text and headers; build returns that builder's built string, while createBuilder
 * returns the builder unbuilt.
 */
package unnamed;

import java.util.Map;

public class RequestBuilderFactory {
    public String build(
            ServerResponseSigner serverResponseSigner,
            ApiRequest request,
            String intentText,
            String standardText,
            String translationText,
            Map<String, String> headers) {
        return createBuilder(serverResponseSigner, request, intentText, standardText, translationText, headers).build();
    }

    public RequestTextBuilder createBuilder(
            ServerResponseSigner serverResponseSigner,
            ApiRequest request,
            String intentText,
            String standardText,
            String translationText,
            Map<String, String> headers) {
        return new RequestTextBuilder(serverResponseSigner, request, intentText, standardText, translationText, headers);
    }
}
