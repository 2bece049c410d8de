/*
 * Moves from a state in 0 to 2 to the next state, wrapping around, that actions allows; state 0 is
 * always allowed. For example, state 0 with actions 2 gives 2.
 */
package unnamed;

public final class StateCycler {

    public static int nextAllowedState(int state, int actions) {
        for (int i = 1; i <= 2; i++) {
            int candidate = (state + i) % 3;
            if (isAllowedState(candidate, actions)) {
                return candidate;
            }
        }
        return state;
    }

    public static boolean isAllowedState(int state, int actions) {
        if (state == 0) {
            return true;
        }
        if (state == 1) {
            return (actions & 1) != 0;
        }
        if (state == 2) {
            return (actions & 2) != 0;
        }
        return false;
    }
}
