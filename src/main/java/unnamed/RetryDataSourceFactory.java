/*
 * Creates paging data sources that retry on the given executor, and publishes each newly created
 * source through sourceLiveData so observers can reach the current one.
 */
package unnamed;

import java.util.concurrent.Executor;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import kotlin.jvm.internal.Intrinsics;

public final class RetryDataSourceFactory extends DataSource.Factory<Object, Object> {
    public final Executor executor;
    public final boolean useMainThread;
    public final MutableLiveData<RetrySource> sourceLiveData;

    public RetryDataSourceFactory(Executor executor, boolean useMainThread) {
        Intrinsics.checkNotNullParameter(executor, "retryExecutor");
        this.executor = executor;
        this.useMainThread = useMainThread;
        this.sourceLiveData = new MutableLiveData<>();
    }

    /**
     * Each call builds a new source. postValue delivers on the main thread later, so observers see
     * the source after create returns, and two creates before delivery may surface only the
     * second.
     */
    @Override
    public
    DataSource<Object, Object> create() {
        RetrySource source = new RetrySource(this.executor, this.useMainThread);
        this.sourceLiveData.postValue(source);
        return source;
    }

    public final MutableLiveData<RetrySource> getSourceLiveData() {
        return this.sourceLiveData;
    }
}
