/*
 * Lays out up to six participant views in fixed containers of one inflated layout, choosing
 * containers by participant count and screen orientation, and drives per-container overlays for
 * edit mode. inflateInto must run first: it creates the binding once, wires every overlay click
 * and attaches the root to a parent. bindViews then stores the uid list, rebuilds the
 * container-position maps and places the views, and applyLayout swaps constraint sets and
 * refreshes visibility. Click handlers, mute icons and owner badges all resolve a container to a
 * uid through viewPositionMap and the stored uids list, so the view list and the uid list are
 * expected to share indexes. Edit mode, the fullscreen flag and the owner uid are shared state
 * that each refresh reads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiveTemplateAverage implements LiveTemplate {
   /**
    * Null until inflateInto first runs; most methods skip their work while it is null, but
    * bindViews throws and the position-map builders assume it is set.
    */
   public ItemLiveTemplateAverageBinding binding;
   public final LiveUserManager liveUserManager;
   /**
    * Set by bindViews; index i holds the uid of the view placed at map position i, which every
    * click handler and icon update reads.
    */
   public List<Integer> uids;
   /**
    * Read by inflateInto and applyLayout to choose between enterEditMode and exitEditMode, and by
    * the mute and owner icon updates.
    */
   public boolean editMode;
   /**
    * Set by updateFullscreenButton; enterEditMode uses it to decide whether the exit-fullscreen
    * button shows.
    */
   public boolean fullscreenEnabled;
   /**
    * Container to position index; rebuilt together with positionViewMap by the build methods, so
    * the two stay inverse to each other.
    */
   public HashMap<ViewGroup, Integer> viewPositionMap = new HashMap<ViewGroup, Integer>();
   public HashMap<Integer, ViewGroup> positionViewMap = new HashMap<Integer, ViewGroup>();
   public ActionListener actionListener;
   /**
    * Zero until setOwnerUid runs; isSelfPosition treats this uid like uid 0.
    */
   public int ownerUid;

   public LiveTemplateAverage(LiveUserManager liveUserManager) {
      this.liveUserManager = liveUserManager;
   }

   public void setActionListener(ActionListener actionListener) {
      this.actionListener = actionListener;
   }

   public void updateFullscreenButton(int uid) {
      // Stored even when the button ends up hidden here, so a later enterEditMode still knows
      // fullscreen is on.
      this.fullscreenEnabled = uid >= 0;
      // The exit button is shown only for a non-negative uid with more than one
      // participant; every other case hides it.
      if (uid >= 0) {
         List<Integer> currentUids = this.uids;
         if ((currentUids != null ? currentUids.size() : 0) > 1) {
            ItemLiveTemplateAverageBinding currentBinding = this.binding;
            if (currentBinding != null) {
               ImageView exitFullscreen = currentBinding.liveExitFullscreen;
               if (exitFullscreen != null) {
                  exitFullscreen.setVisibility(View.VISIBLE);
                  return;
               }
            }
            return;
         }
      }

      ItemLiveTemplateAverageBinding currentBinding = this.binding;
      if (currentBinding != null) {
         ImageView exitFullscreen = currentBinding.liveExitFullscreen;
         if (exitFullscreen != null) {
            exitFullscreen.setVisibility(View.GONE);
         }
      }
   }

   public void setOwnerUid(int uid) {
      this.ownerUid = uid;
   }

   public void showSpeakerViews(List<Integer> speakerUids) {
      // Speaker indicators appear only outside edit mode with at least two uids; any other case
      // falls through and hides them all.
      if (!this.editMode) {
         List<Integer> currentUids = this.uids;
         if ((currentUids != null ? currentUids.size() : 0) > 1) {
            // Every indicator is cleared first, so only the current speakers stay lit.
            this.hideSpeakerStates();
            List<Integer> positions = new ArrayList<Integer>(speakerUids.size());
            for (Integer speakerUid : speakerUids) {
               int uid = speakerUid;
               List<Integer> allUids = this.uids;
               // indexOf yields -1 for a speaker not in the list, and such entries are dropped
               // below. Example: uids [7, 9, 4] and speakers [9, 8] give positions [1, -1], so
               // only the indicator over the container at position 1 is shown.
               positions.add(allUids != null ? allUids.indexOf(uid) : null);
            }

            List<Integer> validPositions = new ArrayList<Integer>();
            for (Integer position : positions) {
               if (position != null && position >= 0) {
                  validPositions.add(position);
               }
            }

            for (Integer position : validPositions) {
               // positionViewMap may have no entry for a position; getSpeakerView then matches no
               // container and returns null, which is skipped.
               View speakerView = this.getSpeakerView(this.positionViewMap.get(position));
               if (speakerView != null) {
                  ViewUtils.setVisible(speakerView, true);
               }
            }
            return;
         }
      }

      this.hideSpeakerStates();
   }

   /**
    * Only direct children of rootLayout are checked: a ViewGroup holding at least one child is
    * shown, and every other child, including views that are not groups, is set GONE.
    */
   public final void hideEmptyViews() {
      ItemLiveTemplateAverageBinding currentBinding = this.binding;
      if (currentBinding != null) {
         ConstraintLayout layout = currentBinding.rootLayout;
         if (layout != null) {
            for (int index = 0; index < layout.getChildCount(); index++) {
               View child = layout.getChildAt(index);
               if (child instanceof ViewGroup) {
                  ViewGroup group = (ViewGroup) child;
                  if (group.getChildCount() > 0) {
                     group.setVisibility(View.VISIBLE);
                     continue;
                  }
               }

               child.setVisibility(View.GONE);
            }
         }
      }
   }

   public int getTemplateNameRes() {
      return org.galrino.gtvapp.R.string.live_room_template_average_name;
   }

   @Override
   public int getCoverResId(boolean isLandscape) {
      return isLandscape ? org.galrino.gtvapp.R.drawable.ic_templates_average_cover_landscape
            : org.galrino.gtvapp.R.drawable.ic_templates_average_cover;
   }

   @Override
   public void inflateInto(ViewGroup parent) {
      // The binding and its click wiring are made only once; later calls just move the existing
      // root to the new parent.
      if (this.binding == null) {
         // attachToParent is false because the root is added by hand below, after the parent is
         // cleared.
         ItemLiveTemplateAverageBinding newBinding = ItemLiveTemplateAverageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         newBinding.liveExitEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               ActionListener listener = LiveTemplateAverage.this.actionListener;
               if (listener != null) {
                  listener.onExitEditClick();
               }
            }
         });
         newBinding.liveExitFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               ActionListener listener = LiveTemplateAverage.this.actionListener;
               if (listener != null) {
                  // Passes -1 rather than a participant uid; updateFullscreenButton treats any
                  // negative uid as fullscreen off.
                  listener.onFullscreenClick(-1);
               }
            }
         });
         // Each overlay button is tied to its container rather than to a fixed uid, so a click
         // looks up the container's current position at click time and follows later rebinds.
         this.bindActionClick(newBinding.liveAction1, newBinding.container1);
         this.bindActionClick(newBinding.liveAction2, newBinding.container2);
         this.bindActionClick(newBinding.liveAction3, newBinding.container3);
         this.bindActionClick(newBinding.liveAction4, newBinding.container4);
         this.bindActionClick(newBinding.liveAction5, newBinding.container5);
         this.bindActionClick(newBinding.liveAction6, newBinding.container6);
         this.bindPositionClick(newBinding.view1, newBinding.container1);
         this.bindPositionClick(newBinding.view2, newBinding.container2);
         this.bindPositionClick(newBinding.view3, newBinding.container3);
         this.bindPositionClick(newBinding.view4, newBinding.container4);
         this.bindPositionClick(newBinding.view5, newBinding.container5);
         this.bindPositionClick(newBinding.view6, newBinding.container6);
         this.bindMuteClick(newBinding.liveMute1, newBinding.container1);
         this.bindMuteClick(newBinding.liveMute2, newBinding.container2);
         this.bindMuteClick(newBinding.liveMute3, newBinding.container3);
         this.bindMuteClick(newBinding.liveMute4, newBinding.container4);
         this.bindMuteClick(newBinding.liveMute5, newBinding.container5);
         this.bindMuteClick(newBinding.liveMute6, newBinding.container6);
         // binding is assigned before the edit-mode call because enterEditMode and exitEditMode
         // leave the views untouched while binding is null.
         this.binding = newBinding;
         if (this.editMode) {
            this.enterEditMode();
         } else {
            this.exitEditMode();
         }
      }

      // The root is detached from any earlier parent and added here after clearing whatever the
      // parent held.
      ViewParent oldParent = this.binding.getRoot().getParent();
      if (oldParent instanceof ViewGroup) {
         ((ViewGroup) oldParent).removeView(this.binding.getRoot());
      }
      parent.removeAllViews();
      // addView throws IllegalStateException if the root still has a parent, which is why it is
      // detached first.
      parent.addView(this.binding.getRoot());
   }

   @Override
   public void bindViews(List<? extends View> customViews, List<Integer> uids) {
      ItemLiveTemplateAverageBinding currentBinding = this.binding;
      // inflateInto must have run before any views can be bound.
      if (currentBinding == null) {
         throw new RuntimeException("Must apply this template to parent.");
      }

      // Stored before placement; applyLayout reads its size to pick the three-participant
      // landscape constraints.
      this.uids = uids;
      View root;
      Context context;
      Resources resources;
      Configuration configuration;
      Map<Integer, ViewGroup> positionMap;
      // Any orientation other than portrait, or none, uses the landscape assignments.
      if ((root = currentBinding.getRoot()) != null && (context = root.getContext()) != null
            && (resources = context.getResources()) != null
            && (configuration = resources.getConfiguration()) != null && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
         positionMap = this.buildPortraitPositionMap(customViews);
      } else {
         positionMap = this.buildPositionMap(customViews);
      }

      // Old participant views leave all six containers, so a container absent from the new map
      // stays empty and hideEmptyViews hides it.
      this.clearContainers();
      int i = 0;
      for (View view : customViews) {
         // A view may still sit in another parent; it must leave it before addView, which throws
         // otherwise.
         ViewParent oldParent = view.getParent();
         if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(view);
         }

         // The maps hold at most six keys, 0 to 5, so a seventh or later view is detached and left
         // unplaced.
         ViewGroup container = positionMap.get(i);
         if (container != null) {
            container.addView(view);
         }

         i++;
      }

      this.applyLayout();
   }

   /**
    * Removes every entry equal to selfUid, sorts the rest ascending, and puts selfUid back at the
    * front once if it is non-negative. When the list holds 0 and exchangeUid is given, the first 0
    * is sorted as if it were exchangeUid and then turned back into 0. Example: uids [5, 0, 3],
    * selfUid 5, exchangeUid 4: the rest [0, 3] becomes [4, 3], sorts to [3, 4], the 4 becomes 0
    * giving [3, 0], and the result is [5, 3, 0].
    */
   public List<Integer> reorderUids(List<Integer> uids, Integer exchangeUid, int exchangePos, int selfUid) {
      LinkedList<Integer> result = new LinkedList<Integer>();
      int selfPos = -1;
      for (Integer item : uids) {
         int uid = item;
         if (uid == selfUid) {
            // Holds the self uid itself, not an index; the non-negative test below decides whether
            // it is put back.
            selfPos = uid;
         } else {
            result.add(uid);
         }
      }

      int zeroPos = result.indexOf(0);
      if (zeroPos >= 0 && exchangeUid != null) {
         int exUid = exchangeUid;
         result.set(zeroPos, exUid);
         Collections.sort(result);
         result.set(result.indexOf(exUid), 0);
      } else {
         Collections.sort(result);
      }

      if (selfPos >= 0) {
         result.add(0, selfPos);
      }

      return result;
   }

   /**
    * selfUid is unused; both callbacks just re-read the mute state for every container.
    */
   public void onMuteChanged(int selfUid) {
      this.updateMuteButtons();
   }

   public void onUserStateChanged(int selfUid) {
      this.updateMuteButtons();
   }

   @SuppressLint("ClickableViewAccessibility")
   public final void bindPositionClick(View view, final ViewGroup container) {
      // Returns null instead of Unit when nothing is dispatched; ClickCallback ignores the result
      // either way.
      Function0<Unit> callback = new Function0<Unit>() {
         @Override
         public final Unit invoke() {
            Integer position = LiveTemplateAverage.this.viewPositionMap.get(container);
            int pos = position != null ? position : -1;
            List<Integer> currentUids = LiveTemplateAverage.this.uids;
            Unit result = null;
            if (currentUids != null) {
               // A missing map entry gives -1, and a mapped container past the end of uids has no
               // participant; both yield no uid and so no callback.
               Integer uid = pos >= 0 && pos < currentUids.size() ? currentUids.get(pos) : null;
               if (uid != null) {
                  ActionListener listener = LiveTemplateAverage.this.actionListener;
                  if (listener != null) {
                     listener.onFullscreenClick(uid);
                     result = Unit.INSTANCE;
                  }
               }
            }

            return result;
         }
      };
      view.setOnClickListener(new ClickCallback(callback));
   }

   public final void bindActionClick(View view, final ViewGroup container) {
      view.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            Integer position = LiveTemplateAverage.this.viewPositionMap.get(container);
            int pos = position != null ? position : -1;
            List<Integer> currentUids = LiveTemplateAverage.this.uids;
            if (currentUids != null) {
               Integer uid = pos >= 0 && pos < currentUids.size() ? currentUids.get(pos) : null;
               if (uid != null) {
                  ActionListener listener = LiveTemplateAverage.this.actionListener;
                  if (listener != null) {
                     ItemLiveTemplateAverageBinding currentBinding = LiveTemplateAverage.this.binding;
                     // The flag is true only for container1, which both build methods always
                     // assign to position 0.
                     listener.onActionClick(uid, Objects.equals(container, currentBinding != null ? currentBinding.container1 : null));
                  }
               }
            }
         }
      });
   }

   public final void bindMuteClick(View view, final ViewGroup container) {
      view.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            Integer position = LiveTemplateAverage.this.viewPositionMap.get(container);
            int pos = position != null ? position : -1;
            List<Integer> currentUids = LiveTemplateAverage.this.uids;
            if (currentUids != null) {
               Integer uid = pos >= 0 && pos < currentUids.size() ? currentUids.get(pos) : null;
               if (uid != null) {
                  ActionListener listener = LiveTemplateAverage.this.actionListener;
                  if (listener != null) {
                     // Passes the requested new state, the opposite of the current mute state from
                     // liveUserManager.
                     listener.onMuteClick(uid, !LiveTemplateAverage.this.liveUserManager.isMuted(uid));
                  }
               }
            }
         }
      });
   }

   // Assigns containers to view positions for the landscape layout.
   public final Map<Integer, ViewGroup> buildPositionMap(List<? extends View> customViews) {
      // Both lookup maps are cleared first, so a container left out for this count keeps no stale
      // position.
      this.viewPositionMap.clear();
      this.positionViewMap.clear();
      ItemLiveTemplateAverageBinding currentBinding = this.binding;
      HashMap<Integer, ViewGroup> map = new HashMap<Integer, ViewGroup>();
      // Position 0 is always container1. Landscape choices by view count: 2 uses containers 1 and
      // 2; 3 uses 1, 2, 5; 4 uses 1, 2, 4, 5; 5 uses 1, 2, 4, 5, 6; any other count, including 0,
      // 1 or more than 5, maps positions 0 to 5 onto containers 1 to 6.
      map.put(0, currentBinding.container1);
      int size = customViews.size();
      int lastKey;
      FrameLayout lastContainer;
      if (size != 2) {
         if (size != 3) {
            if (size != 4) {
               if (size != 5) {
                  map.put(1, currentBinding.container2);
                  map.put(2, currentBinding.container3);
                  map.put(3, currentBinding.container4);
                  map.put(4, currentBinding.container5);
                  lastKey = 5;
               } else {
                  map.put(1, currentBinding.container2);
                  map.put(2, currentBinding.container4);
                  map.put(3, currentBinding.container5);
                  lastKey = 4;
               }
               lastContainer = currentBinding.container6;
            } else {
               map.put(1, currentBinding.container2);
               map.put(2, currentBinding.container4);
               lastKey = 3;
               lastContainer = currentBinding.container5;
            }
         } else {
            map.put(1, currentBinding.container2);
            lastKey = 2;
            lastContainer = currentBinding.container5;
         }
      } else {
         lastKey = 1;
         lastContainer = currentBinding.container2;
      }

      map.put(lastKey, lastContainer);
      // Fills the reverse maps from the forward one; no container repeats within a case, so both
      // stay one-to-one.
      for (Integer key : map.keySet()) {
         ViewGroup container = map.get(key);
         this.viewPositionMap.put(container, key);
         this.positionViewMap.put(key, container);
      }

      return map;
   }

   // Assigns containers to view positions for the portrait layout.
   public final Map<Integer, ViewGroup> buildPortraitPositionMap(List<? extends View> customViews) {
      this.viewPositionMap.clear();
      this.positionViewMap.clear();
      ItemLiveTemplateAverageBinding currentBinding = this.binding;
      HashMap<Integer, ViewGroup> map = new HashMap<Integer, ViewGroup>();
      // Position 0 is always container1. Portrait choices by view count: 2 uses containers 1 and
      // 3; 3 uses 1, 3, 5; 4 uses 1 to 4; 5 uses 1, 3, 4, 5, 6; any other count maps positions 0
      // to 5 onto containers 1 to 6.
      map.put(0, currentBinding.container1);
      int size = customViews.size();
      int lastKey;
      FrameLayout lastContainer;
      if (size != 2) {
         if (size != 3) {
            if (size != 4) {
               if (size != 5) {
                  map.put(1, currentBinding.container2);
                  map.put(2, currentBinding.container3);
                  map.put(3, currentBinding.container4);
                  map.put(4, currentBinding.container5);
                  lastKey = 5;
               } else {
                  map.put(1, currentBinding.container3);
                  map.put(2, currentBinding.container4);
                  map.put(3, currentBinding.container5);
                  lastKey = 4;
               }
               lastContainer = currentBinding.container6;
            } else {
               map.put(1, currentBinding.container2);
               map.put(2, currentBinding.container3);
               lastKey = 3;
               lastContainer = currentBinding.container4;
            }
         } else {
            map.put(1, currentBinding.container3);
            lastKey = 2;
            lastContainer = currentBinding.container5;
         }
      } else {
         lastKey = 1;
         lastContainer = currentBinding.container3;
      }

      map.put(lastKey, lastContainer);
      for (Integer key : map.keySet()) {
         ViewGroup container = map.get(key);
         this.viewPositionMap.put(container, key);
         this.positionViewMap.put(key, container);
      }

      return map;
   }

   /**
    * Empties only the six participant containers.
    */
   public final void clearContainers() {
      ItemLiveTemplateAverageBinding currentBinding = this.binding;
      if (currentBinding != null) {
         currentBinding.container1.removeAllViews();
         currentBinding.container2.removeAllViews();
         currentBinding.container3.removeAllViews();
         currentBinding.container4.removeAllViews();
         currentBinding.container5.removeAllViews();
         currentBinding.container6.removeAllViews();
      }
   }

   /**
    * Unlike clearContainers, empties every ViewGroup that is a direct child of rootLayout.
    */
   public void clearAllContainers() {
      ItemLiveTemplateAverageBinding currentBinding = this.binding;
      if (currentBinding != null) {
         ConstraintLayout layout = currentBinding.rootLayout;
         if (layout != null) {
            for (int index = 0; index < layout.getChildCount(); index++) {
               View child = layout.getChildAt(index);
               if (child instanceof ViewGroup) {
                  ((ViewGroup) child).removeAllViews();
               }
            }
         }
      }
   }

   public void applyLayout() {
      ItemLiveTemplateAverageBinding currentBinding = this.binding;
      if (currentBinding != null) {
         View root = currentBinding.getRoot();
         Context context = root.getContext();
         Resources resources = context.getResources();
         ConstraintSet constraintSet;
         if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // A fresh ConstraintSet is cloned from the layout resource on each call, so
            // constraints added during an earlier three-participant landscape pass do not carry
            // over.
            constraintSet = new ConstraintSet();
            constraintSet.clone(currentBinding.getRoot().getContext(), org.galrino.gtvapp.R.layout.item_live_template_average);
         } else {
            constraintSet = new ConstraintSet();
            constraintSet.clone(currentBinding.getRoot().getContext(), org.galrino.gtvapp.R.layout.item_live_template_average_landscape);
            List<Integer> currentUids = this.uids;
            // With exactly three uids, container5 is pinned below container2, sharing its start
            // and end and reaching the parent's bottom; the landscape map puts position 2 in
            // container5 for three views.
            if (currentUids != null && currentUids.size() == 3) {
               constraintSet.connect(currentBinding.container2.getId(), ConstraintSet.BOTTOM, currentBinding.container5.getId(), ConstraintSet.TOP);
               constraintSet.connect(currentBinding.container5.getId(), ConstraintSet.START, currentBinding.container2.getId(), ConstraintSet.START);
               constraintSet.connect(currentBinding.container5.getId(), ConstraintSet.END, currentBinding.container2.getId(), ConstraintSet.END);
               constraintSet.connect(currentBinding.container5.getId(), ConstraintSet.TOP, currentBinding.container2.getId(), ConstraintSet.BOTTOM);
               constraintSet.connect(currentBinding.container5.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            }
         }

         constraintSet.applyTo(currentBinding.rootLayout);
      }

      // Runs before the edit-mode refresh, because enterEditMode copies each container's
      // visibility onto its overlays and so needs the final container visibility.
      this.hideEmptyViews();
      if (this.editMode) {
         this.enterEditMode();
      } else {
         this.exitEditMode();
      }
   }

   public void enterEditMode() {
      // The flag is set before the icon updates, because updateMuteIcon and updateOwnerState show
      // nothing unless editMode is true.
      this.editMode = true;
      ItemLiveTemplateAverageBinding it = this.binding;
      if (it != null) {
         it.liveExitEdit.setVisibility(View.VISIBLE);
         it.liveExitFullscreen.setVisibility(this.fullscreenEnabled ? View.VISIBLE : View.GONE);
         // Each action and position overlay copies its container's visibility, so overlays appear
         // only over containers that hideEmptyViews left visible.
         it.liveAction1.setVisibility(it.container1.getVisibility());
         it.view1.setVisibility(it.container1.getVisibility());
         it.liveAction2.setVisibility(it.container2.getVisibility());
         it.view2.setVisibility(it.container2.getVisibility());
         it.liveAction3.setVisibility(it.container3.getVisibility());
         it.view3.setVisibility(it.container3.getVisibility());
         it.liveAction4.setVisibility(it.container4.getVisibility());
         it.view4.setVisibility(it.container4.getVisibility());
         it.liveAction5.setVisibility(it.container5.getVisibility());
         it.view5.setVisibility(it.container5.getVisibility());
         it.liveAction6.setVisibility(it.container6.getVisibility());
         it.view6.setVisibility(it.container6.getVisibility());
         this.updateMuteButtons();
         this.updateOwnerStates();
         // Speaker indicators are hidden because showSpeakerViews shows none in edit mode.
         this.hideSpeakerStates();
      }
   }

   /**
    * Matches the argument against the six containers; any other value, including null from a
    * missing positionViewMap entry, returns null.
    */
   public final View getSpeakerView(View container) {
      ItemLiveTemplateAverageBinding currentBinding = this.binding;
      View speakerView = null;
      if (currentBinding != null) {
         if (Objects.equals(container, currentBinding.container1)) {
            speakerView = currentBinding.speakerState1;
         } else if (Objects.equals(container, currentBinding.container2)) {
            speakerView = currentBinding.speakerState2;
         } else if (Objects.equals(container, currentBinding.container3)) {
            speakerView = currentBinding.speakerState3;
         } else if (Objects.equals(container, currentBinding.container4)) {
            speakerView = currentBinding.speakerState4;
         } else if (Objects.equals(container, currentBinding.container5)) {
            speakerView = currentBinding.speakerState5;
         } else if (Objects.equals(container, currentBinding.container6)) {
            speakerView = currentBinding.speakerState6;
         }
      }

      return speakerView;
   }

   public final void hideSpeakerStates() {
      ItemLiveTemplateAverageBinding it = this.binding;
      if (it != null) {
         it.speakerState1.setVisibility(View.GONE);
         it.speakerState2.setVisibility(View.GONE);
         it.speakerState3.setVisibility(View.GONE);
         it.speakerState4.setVisibility(View.GONE);
         it.speakerState5.setVisibility(View.GONE);
         it.speakerState6.setVisibility(View.GONE);
      }
   }

   public void exitEditMode() {
      // Cleared first so the icon updates below hide every mute icon and owner badge.
      this.editMode = false;
      ItemLiveTemplateAverageBinding it = this.binding;
      if (it != null) {
         it.liveExitEdit.setVisibility(View.GONE);
         it.liveExitFullscreen.setVisibility(View.GONE);
         it.liveAction1.setVisibility(View.GONE);
         it.view1.setVisibility(View.GONE);
         it.liveAction2.setVisibility(View.GONE);
         it.view2.setVisibility(View.GONE);
         it.liveAction3.setVisibility(View.GONE);
         it.view3.setVisibility(View.GONE);
         it.liveAction4.setVisibility(View.GONE);
         it.view4.setVisibility(View.GONE);
         it.liveAction5.setVisibility(View.GONE);
         it.view5.setVisibility(View.GONE);
         it.liveAction6.setVisibility(View.GONE);
         it.view6.setVisibility(View.GONE);
         this.updateMuteButtons();
         this.updateOwnerStates();
      }
   }

   public final boolean isSelfPosition(int uid) {
      // Uid 0 always counts as self; ownerUid counts too, and it is 0 until setOwnerUid runs.
      return uid == 0 || uid == this.ownerUid;
   }

   public final void updateOwnerStates() {
      ItemLiveTemplateAverageBinding it = this.binding;
      if (it != null) {
         this.updateOwnerState(it.ownerState1, it.container1);
         this.updateOwnerState(it.ownerState2, it.container2);
         this.updateOwnerState(it.ownerState3, it.container3);
         this.updateOwnerState(it.ownerState4, it.container4);
         this.updateOwnerState(it.ownerState5, it.container5);
         this.updateOwnerState(it.ownerState6, it.container6);
      }
   }

   public final void updateOwnerState(View imageView, ViewGroup container) {
      // Hidden by default; shown only in edit mode when the container's position maps to a uid
      // that isSelfPosition accepts.
      imageView.setVisibility(View.GONE);
      if (this.editMode) {
         Integer position = this.viewPositionMap.get(container);
         int pos = position != null ? position : -1;
         List<Integer> currentUids = this.uids;
         if (currentUids != null) {
            Integer uid = pos >= 0 && pos < currentUids.size() ? currentUids.get(pos) : null;
            if (uid != null && this.isSelfPosition(uid)) {
               imageView.setVisibility(View.VISIBLE);
            }
         }
      }
   }

   public final void updateMuteButtons() {
      ItemLiveTemplateAverageBinding it = this.binding;
      if (it != null) {
         this.updateMuteIcon(it.liveMute1, it.container1);
         this.updateMuteIcon(it.liveMute2, it.container2);
         this.updateMuteIcon(it.liveMute3, it.container3);
         this.updateMuteIcon(it.liveMute4, it.container4);
         this.updateMuteIcon(it.liveMute5, it.container5);
         this.updateMuteIcon(it.liveMute6, it.container6);
      }
   }

   public final void updateMuteIcon(View imageView, ViewGroup container) {
      imageView.setVisibility(View.GONE);
      if (this.editMode) {
         // Starts from the container's visibility, so a hidden empty container also hides its
         // icon; a container with no mapped uid keeps that visibility and its previous selected
         // state.
         imageView.setVisibility(container.getVisibility());
         Integer position = this.viewPositionMap.get(container);
         int pos = position != null ? position : -1;
         List<Integer> currentUids = this.uids;
         if (currentUids != null) {
            Integer uidValue = pos >= 0 && pos < currentUids.size() ? currentUids.get(pos) : null;
            if (uidValue != null) {
               int uid = uidValue;
               // Selected marks a uid that liveUserManager reports as muted.
               imageView.setSelected(this.liveUserManager.isMuted(uid));
               // Self and owner positions never show a mute button, even in edit mode.
               if (this.isSelfPosition(uid)) {
                  imageView.setVisibility(View.GONE);
               }
            }
         }
      }
   }
}
