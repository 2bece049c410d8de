/*
 * Each click arrives as one call; all but onExitEditClick carry the uid of the broadcaster in the
 * slot clicked.
 */
package unnamed;

/**
 * Clicks on a grid template's edit-mode controls (LiveTemplateAverage).
 */
public interface ActionListener {
    void onExitEditClick();

    /** uid of the broadcaster to show full screen; -1 leaves full screen. */
    void onFullscreenClick(int uid);

    /** isFirst: the slot is the template's first container. */
    void onActionClick(int uid, boolean isFirst);

    /** mute: the requested new state. */
    void onMuteClick(int uid, boolean mute);
}
