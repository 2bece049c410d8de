/*
 * Applies a zzhb request to the MeasurementHelper owner and then dispatches it with the stored
 * attempt, delay and retry flag. The fourth dispatch argument is always the literal false.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhb;

public final class DispatchTask implements Runnable {
    public final zzhb request;
    public final int attempt;
    public final long delayMillis;
    public final boolean retry;
    public final MeasurementHelper owner;

    public DispatchTask(MeasurementHelper owner, zzhb request, int attempt, long delayMillis, boolean retry) {
        this.owner = owner;
        this.request = request;
        this.attempt = attempt;
        this.delayMillis = delayMillis;
        this.retry = retry;
    }

    @Override
    public final void run() {
        this.owner.apply(this.request);
        this.owner.dispatch(this.request, this.attempt, this.delayMillis, false, this.retry);
    }
}
