/*
 * Holds the parts of one request and merges its three optional texts into one string; signer,
 * request and headers are only stored here, and build reads none of them.
 */
package unnamed;

import java.util.Map;

/**
 * Stands in for the text builder of the unknown library that RequestBuilderFactory creates: it
 * joins the intent, standard and translation texts that are present, one a line.
 */
public final class RequestTextBuilder {
    public final ServerResponseSigner signer;
    public final ApiRequest request;
    public final String intentText;
    public final String standardText;
    public final String translationText;
    public final Map<String, String> headers;

    public RequestTextBuilder(ServerResponseSigner signer, ApiRequest request, String intentText, String standardText,
            String translationText, Map<String, String> headers) {
        this.signer = signer;
        this.request = request;
        this.intentText = intentText;
        this.standardText = standardText;
        this.translationText = translationText;
        this.headers = headers;
    }

    /**
     * Null parts are skipped and a newline goes only between parts, so there is no leading or
     * trailing newline; e.g. intent "a", standard null, translation "b" gives "a\nb", and all
     * three null give an empty string.
     */
    public String build() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {intentText, standardText, translationText}) {
            if (part != null) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        return text.toString();
    }
}
