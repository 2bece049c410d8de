package unnamed;

import com.google.android.gms.measurement.internal.zzkj;
import com.google.android.gms.measurement.internal.zzkl;

/**
 * Posts a zzkj that wraps this runnable, so owner, startTime and endTime travel with it.
 */
public final class PostRunnable implements Runnable {
	public final zzkl owner;
	public final long startTime;
	public final long endTime;

	@Override
	public final void run() {
		this.owner.zza.zzt.zzaB().zzp((Runnable) (new zzkj(this)));
	}

	public PostRunnable(zzkl owner, long startTime, long endTime) {
		this.owner = owner;
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
