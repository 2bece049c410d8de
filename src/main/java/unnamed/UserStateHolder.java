/*
 * Holds one boolean switch that setEnabled writes; reset() leaves it as it is, because this class
 * keeps no per-room data.
 */
package unnamed;

/**
 * The engine's shared user state. The engine settings enable it when they are first read; a room
 * resets it when its view goes, so nothing of that room is carried into the next one.
 */
public final class UserStateHolder {
    private boolean enabled;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Keeps the enabled switch; no room state outlives the room. */
    public final void reset() {
    }
}
