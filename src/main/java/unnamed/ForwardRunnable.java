package unnamed;

import com.google.android.gms.common.api.internal.SignInResults;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.signin.internal.zak;

/**
 * Defers zact.zad(owner, request) until the Runnable is run.
 */
public final class ForwardRunnable implements Runnable {
    public final zact owner;
    public final zak request;

    public ForwardRunnable(zact owner, zak request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        SignInResults.forward(this.owner, this.request);
    }
}
