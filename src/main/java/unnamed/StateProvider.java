/*
 * Supplies AgoraManager's state lazy with a new UserStateHolder; the lazy keeps that one instance
 * for the process.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateProvider extends Lambda<UserStateHolder> implements Function0<UserStateHolder> {
    public static final StateProvider INSTANCE = new StateProvider();

    public StateProvider() {
        super(0);
    }

    @Override
    public final UserStateHolder invoke() {
        return new UserStateHolder();
    }
}
