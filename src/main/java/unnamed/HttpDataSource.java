/*
 * Declares an HTTP flavour of ExoPlayer's DataSource with its helper types: a holder of default
 * request headers with a cached read-only copy, a factory base that hands those defaults to each
 * new source, and IOException subclasses for HTTP failures. Each exception passes type 1 to the
 * common base, whose constructors hand the message and cause on to IOException.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.common.base.Predicate;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface HttpDataSource extends DataSource {
  final class RequestProperties {
    public final Map<String, String> requestProperties;
    public Map<String, String> snapshot;

    public RequestProperties() {
      this.requestProperties = new HashMap<>();
    }

    /**
     * Synchronized so concurrent first calls build one copy; the copy is made once and returned as
     * is afterwards, so entries put into requestProperties later don't appear unless snapshot is
     * set back to null.
     */
    public synchronized Map<String, String> getSnapshot() {
      if (snapshot == null) {
        snapshot = Collections.unmodifiableMap(new HashMap<>(requestProperties));
      }
      return snapshot;
    }
  }

  final class CleartextNotPermittedException extends HttpDataSourceException {
    public CleartextNotPermittedException(IOException cause, DataSpec dataSpec) {
      super(
          "Cleartext HTTP traffic not permitted. See https://exoplayer.dev/issues/cleartext-not-permitted",
          cause,
          dataSpec,
          1);
    }
  }

  final class InvalidContentTypeException extends HttpDataSourceException {
    public InvalidContentTypeException(String contentType, DataSpec dataSpec) {
      super(
          "Invalid content type: " + contentType,
          dataSpec,
          1);
    }
  }

  final class InvalidResponseCodeException extends HttpDataSourceException {
    public final int responseCode;
    public final Map<String, List<String>> headerFields;

    public InvalidResponseCodeException(
        int responseCode,
        String responseMessage,
        Map<String, List<String>> headerFields,
        DataSpec dataSpec,
        byte[] responseBody) {
      // The message carries only the numeric code, e.g. 404 gives "Response code: 404"; the code
      // and headers stay available as fields.
      super(
          "Response code: " + responseCode, dataSpec, 1);
      this.responseCode = responseCode;
      this.headerFields = headerFields;
    }
  }

  class HttpDataSourceException extends IOException {
    public HttpDataSourceException(IOException cause, DataSpec dataSpec, int type) {
      super(cause);
    }

    public HttpDataSourceException(String message, DataSpec dataSpec, int type) {
      super(message);
    }

    public HttpDataSourceException(String message, IOException cause, DataSpec dataSpec, int type) {
      super(message, cause);
    }
  }

  abstract class BaseFactory implements Factory {
    public final RequestProperties defaultRequestProperties = new RequestProperties();

    public abstract HttpDataSource createDataSourceInternal(
            RequestProperties defaultRequestProperties);

    @Override
    public final HttpDataSource createDataSource() {
      // Every source made here receives the same defaultRequestProperties object, not a copy.
      return createDataSourceInternal(defaultRequestProperties);
    }
  }

  interface Factory extends DataSource.Factory {
    HttpDataSource createDataSource();
  }

  static boolean initialize() {
    Predicate<String> contentTypeFilter = com.google.android.exoplayer2.upstream.HttpDataSource.REJECT_PAYWALL_TYPES::apply;
    return true;
  }
  /**
   * Runs initialize when the interface is initialized; it always yields true.
   */
  boolean INITIALIZED = initialize();
}
