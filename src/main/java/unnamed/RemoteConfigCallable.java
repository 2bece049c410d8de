package unnamed;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {
   public final ConfigSource configSource;
   public final String configKey;

   public RemoteConfigCallable(ConfigSource configSource, String configKey) {
      this.configSource = configSource;
      this.configKey = configKey;
   }

   @Override
   public final Object call() {
      return new NamedFunction("internal.remoteConfig", new RemoteConfigFunction(this.configSource, this.configKey));
   }
}
