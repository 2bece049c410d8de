package unnamed;

public final class DeferredStoreTask implements Runnable {
    public final AnalyticsEvent request;
    public final RequestContext listener;
    public final TaskRunner handler;

    public DeferredStoreTask(TaskRunner handler, AnalyticsEvent request, RequestContext listener) {
        this.handler = handler;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AnalyticsEvent event = this.handler.O0(this.request, this.listener);
        FlagLoader.b();
        if (TaskRunner.P0(this.handler).S().B(null, FlagRegistry.r0)) {
            this.handler.R0(event, this.listener);
        } else {
            TaskRunner.Q0(this.handler, event, this.listener);
        }
    }
}
