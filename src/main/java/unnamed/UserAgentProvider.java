/*
 * Supplies a user-agent string that puts the device's Android release, read from
 * Build.VERSION.RELEASE on each call, after "Android ".
 */
package unnamed;

import android.os.Build;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserAgentProvider extends Lambda<String> implements Function0<String> {
    public static final UserAgentProvider INSTANCE = new UserAgentProvider();

    public UserAgentProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "GTV/2.6.0 (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.13.3";
    }
}
