package unnamed;

import android.content.Context;
import android.os.Build;

public abstract class PlayerFactory {
    public static Player create(Context context, EventStore eventStore, Result result, Clock clock) {
        // API 21 and above gets ModernPlayer. Older devices get LegacyPlayer, the only one that
        // uses the clock.
        if (Build.VERSION.SDK_INT >= 21) {
            return new ModernPlayer(context, eventStore, result);
        }
        return new LegacyPlayer(context, eventStore, clock, result);
    }
}
