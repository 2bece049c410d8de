/*
 * Each call builds a new zzn named internal.remoteConfig that wraps a StringMapReader over the
 * stored config source and key; nothing is cached between calls.
 */
package unnamed;

import java.util.concurrent.Callable;
import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.measurement.internal.zzfu;

public final class RemoteConfigCallable implements Callable {
   public final zzfu configSource;
   public final String configKey;

   public RemoteConfigCallable(zzfu configSource, String configKey) {
      this.configSource = configSource;
      this.configKey = configKey;
   }

   @Override
   public final Object call() {
      return new zzn("internal.remoteConfig", new StringMapReader(this.configSource, this.configKey));
   }
}
