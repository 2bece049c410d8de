/*
 * Holds the single ApiService and the executor that moves paging work off the caller's thread.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * The app's client of the server API: the service the lists load from, and the executor their
 * pages are fetched on.
 */
public final class ApiClient {
    public static final ApiService service = new ApiService();

    /**
     * Each command is passed straight to ThreadUtil.runInBackground.
     */
    public static final Executor networkExecutor = ThreadUtil::runInBackground;

    private ApiClient() {
    }
}
