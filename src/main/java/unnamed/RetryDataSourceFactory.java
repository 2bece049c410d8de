package unnamed;

import java.util.concurrent.Executor;

public final class RetryDataSourceFactory extends Retryable.Factory<Object, Object> {
    public final Executor executor;
    public final boolean useMainThread;
    public final LiveValue<RetrySource> sourceLiveData;

    public RetryDataSourceFactory(Executor executor, boolean useMainThread) {
        Checks.requireParameter(executor, "retryExecutor");
        this.executor = executor;
        this.useMainThread = useMainThread;
        this.sourceLiveData = new LiveValue<>();
    }

    /**
     * Every call creates a new RetrySource and posts it to sourceLiveData, so observers of that
     * value can reach the most recently created source.
     */
    @Override
    public
    Retryable<Object, Object> create() {
        RetrySource source = new RetrySource(this.executor, this.useMainThread);
        this.sourceLiveData.post(source);
        return source;
    }

    public final LiveValue<RetrySource> getSourceLiveData() {
        return this.sourceLiveData;
    }
}
