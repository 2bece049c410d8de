/*
 * Keeps a uid-to-view map for the room's video grid and, on every change, recomputes the order,
 * picks what is shown and hands it to its single LiveTemplateAverage. Every call that changes what
 * is shown ends in layout(), which inflates the template if needed, binds either the one
 * full-screen view or all views in order, and, when an engine provider was given, sets each remote
 * uid's stream type. The volume and speaker calls go straight to the template without a relayout.
 * release() empties the map and the grid; attach() inflates the template into it again.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The broadcasters' video grid of a room: one view per uid (0 is the local preview), laid out by
 * the average template in the grid view. The owner goes first, the others follow by uid. One uid
 * can be shown full screen (the owner's choice, which reaches the others as a MemberEvent); a
 * view shown alone gets the high stream of a dual-stream sender, the tiles of a grid the low one.
 * The owner picks the grid's template (TemplateSelectFragment) and then arranges it in edit mode.
 */
public final class LiveGridManager implements LiveTemplateData {
    public final ViewGroup grid;
    /**
     * Null with the two-argument constructor; layout() then binds views but sets no stream types.
     */
    public final RtcEngineProvider engineProvider;
    /** The local user's uid in the channel, so that the local tile sorts where the others see it. */
    public final Function0<Integer> myIndex;
    public final LiveTemplateAverage template;
    /**
     * Insertion order here is not the display order: orderedUids() decides that. Putting an
     * existing uid again replaces its view and keeps its key.
     */
    public final LinkedHashMap<Integer, View> views = new LinkedHashMap<>();
    /**
     * A fresh list on each layout, holding just the uids bound by it: one uid in full screen,
     * otherwise all of them.
     */
    public List<Integer> shownUids = new ArrayList<>();
    public int ownerUid = -1;
    /**
     * -1 means none. A uid set here with no view yet keeps the grid showing until setVideoView
     * adds that uid, and then it fills the screen.
     */
    public int fullscreenUid = -1;
    public int speakerUid = -1;
    public int panelPosition;
    public boolean injectionShown;
    public boolean videoStreamVisible;
    public boolean attached;

    public LiveGridManager(ViewGroup grid, LiveUserManager liveUserManager, RtcEngineProvider engineProvider, Function0<Integer> myIndex) {
        this.grid = grid;
        this.engineProvider = engineProvider;
        this.myIndex = myIndex;
        this.template = new LiveTemplateAverage(liveUserManager);
    }

    public LiveGridManager(ViewGroup grid, LiveUserManager liveUserManager) {
        this(grid, liveUserManager, null, null);
    }

    public LiveGridManager(FrameLayout grid, RtcEngineProvider engineProvider, Function0<Integer> myIndex) {
        this(grid, null, engineProvider, myIndex);
    }

    /**
     * layout() inflates the template on its own when there is no binding, so views added before
     * attach() already appear; attach() also marks the grid as attached.
     */
    public void attach() {
        this.template.inflateInto(this.grid);
        this.attached = true;
        layout();
    }

    /** Puts (or replaces) the view of uid; a null view leaves an empty tile. */
    public void setVideoView(int uid, View view) {
        // A null view becomes an empty FrameLayout, so the uid still takes a tile and counts in
        // getCount() and getLayoutMode().
        this.views.put(uid, view != null ? view : new FrameLayout(this.grid.getContext()));
        layout();
    }

    public void removeUser(int uid) {
        // Only a uid that had a view causes a relayout; removing an unknown uid changes nothing.
        if (this.views.remove(uid) != null) {
            if (this.fullscreenUid == uid) {
                // Cleared so that the uid does not jump back to full screen if it rejoins and gets
                // a view again.
                this.fullscreenUid = -1;
            }
            layout();
        }
    }

    public int getCount() {
        return this.views.size();
    }

    /** 0 with no view, 1 with one view filling the grid, 2 with a grid of views. */
    public int getLayoutMode() {
        // For example 0 views give 0, one view gives 1, and three views give 2.
        return Math.min(this.views.size(), 2);
    }

    /** The uid in place i of the layout, or null. */
    public Integer uidAt(int i) {
        // The order is recomputed on each call, so a position is valid only until the views or
        // owner change.
        List<Integer> ordered = orderedUids();
        return i >= 0 && i < ordered.size() ? ordered.get(i) : null;
    }

    /** Records the owner's uid: the owner goes first. */
    public void setOwnerUid(int uid) {
        this.ownerUid = uid;
        // The template gets the owner as well, before the relayout uses the new order.
        this.template.setOwnerUid(uid);
        layout();
    }

    /** Highlights the speakers among the uids (volume above the threshold); the first is kept as the speaker. */
    public void updateVolumes(List uids) {
        List<Integer> speakers = new ArrayList<>();
        // The list is untyped: entries that are not Integer are skipped.
        for (Object uid : uids) {
            if (uid instanceof Integer) {
                speakers.add((Integer) uid);
            }
        }
        // An empty list leaves the last speaker in place, while the template is still told there
        // are no speakers.
        if (!speakers.isEmpty()) {
            this.speakerUid = speakers.get(0);
        }
        this.template.showSpeakerViews(speakers);
    }

    /** Shows uid full screen (MemberEvent index). */
    public void showFullscreen(int uid) {
        this.fullscreenUid = uid;
        layout();
    }

    /** Back to the grid of all views. */
    public void clearFullscreen() {
        this.fullscreenUid = -1;
        layout();
    }

    /** Highlights uid as the room's speaker (MemberEvent other index). */
    public void highlightSpeaker(int uid) {
        this.speakerUid = uid;
        // Only the highlight changes; the grid is not laid out again.
        this.template.showSpeakerViews(Collections.singletonList(uid));
    }

    public void setVideoStreamVisible(boolean visible) {
        this.videoStreamVisible = visible;
    }

    public boolean isInjectionShown() {
        return this.injectionShown;
    }

    public void setInjectionShown(boolean shown) {
        this.injectionShown = shown;
    }

    public void setPanelPosition(int position) {
        this.panelPosition = position;
    }

    public void setActionListener(ActionListener listener) {
        this.template.setActionListener(listener);
    }

    public void onConfigChanged(Configuration newConfig) {
        layout();
    }

    /**
     * Empties the map and shown list, the template's containers and the grid's children, and marks
     * the grid detached.
     */
    public void release() {
        this.views.clear();
        this.shownUids = new ArrayList<>();
        this.template.clearAllContainers();
        this.grid.removeAllViews();
        this.attached = false;
    }

    /** All uids in layout order: the owner first, the rest by uid. */
    public List<Integer> orderedUids() {
        Integer me = this.myIndex != null ? this.myIndex.invoke() : null;
        // The local uid goes to the template only when it is positive; null or 0 is passed as
        // null. 0 is also the key of the local preview.
        return this.template.reorderUids(new ArrayList<>(this.views.keySet()), me != null && me > 0 ? me : null, 0, this.ownerUid);
    }

    public void layout() {
        // Inflates on demand, so layout() works before attach() has run.
        if (this.template.binding == null) {
            this.template.inflateInto(this.grid);
        }
        List<Integer> ordered = orderedUids();
        // Full screen only when that uid has a view; otherwise every view in order, so a stale
        // fullscreenUid falls back to the grid.
        List<Integer> shown = this.views.containsKey(this.fullscreenUid) ? Collections.singletonList(this.fullscreenUid) : ordered;
        List<View> shownViews = new ArrayList<>();
        for (Integer uid : shown) {
            shownViews.add(this.views.get(uid));
        }
        this.shownUids = new ArrayList<>(shown);
        this.template.updateFullscreenButton(this.fullscreenUid);
        this.template.bindViews(shownViews, this.shownUids);
        if (this.engineProvider != null) {
            // The engine block gets its own copy of the order and the single flag, while shownUids
            // is read when the block runs.
            final List<Integer> remote = new ArrayList<>(ordered);
            final boolean single = shown.size() == 1;
            this.engineProvider.useEngine(new Function1<RtcEngine, Unit>() {
                @Override
                public Unit invoke(RtcEngine engine) {
                    for (Integer uid : remote) {
                        if (uid != 0 && uid != 666) {
                            // With views for uids 0, 5 and 7 and fullscreenUid 5, shown is [5] and
                            // single is true, so uid 5 gets type 0 (high stream) and 7 gets 1
                            // (low); with no full screen all three are shown and 5 and 7 both get
                            // 1. Uid 0, the local preview, and uid 666 are skipped.
                            engine.setRemoteVideoStreamType(uid, single && LiveGridManager.this.shownUids.contains(uid) ? 0 : 1);
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public List<LiveTemplate> getTemplates() {
        return Collections.<LiveTemplate>singletonList(this.template);
    }

    /** Lays the grid out in the picked template, in edit mode, where the owner arranges it. */
    @Override
    public void applyTemplate(int index) {
        // The index is not read: getTemplates() offers only the one template.
        layout();
        this.template.enterEditMode();
    }
}
