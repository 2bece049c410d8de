/*
 * Provides the shared machinery for fragment transitions. Subclasses supply the operations on
 * transitions, which are passed around as plain Objects, while the concrete helpers here collect
 * views to animate, map views by transition name, compute a view's screen rectangle and
 * temporarily rename shared elements. The renaming helpers change names now, or on the next
 * pre-draw, through a one-shot listener, so the lists and maps they capture must stay unchanged
 * until that frame. setListenerForTransition by default runs its completion runnable at once.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import androidx.core.os.CancellationSignal;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupCompat;

@SuppressLint({"UnknownNullness"})
public abstract class TransitionHelper {
   // Tells whether this helper can work with the given transition object; the other abstract
   // methods are meant for such objects.
   public abstract boolean canHandle(Object transition);

   public abstract Object cloneTransition(Object transition);

   public abstract Object wrapTransitionInSet(Object transition);

   public abstract void setEpicenter(Object transition, View view, ArrayList<View> views);

   public abstract void setEpicenterRect(Object transition, Rect rect);

   public abstract void setSharedElementTarget(Object transition, View view);

   public abstract Object mergeTransitionsTogether(Object first, Object second, Object third);

   public abstract void addTargets(Object transition, ArrayList<View> oldTargets, ArrayList<View> newTargets);

   public abstract void addTarget(Object transition, View view);

   public abstract void replaceTargets(Object transition, ArrayList<View> oldTargets, ArrayList<View> newTargets);

   public abstract void setSharedElementsTarget(Object transition, View view, ArrayList<View> views);

   public abstract void beginDelayedTransition(Object transition, ArrayList<View> views);

   public abstract void removeTarget(Object transition, View view);

   public abstract Object mergeTransitions(Object first, Object second, Object third);

   public abstract void beginTransition(ViewGroup sceneRoot, Object transition);

   public abstract void setSharedElementTransitions(Object firstTransition, Object secondTransition, ArrayList<View> secondViews, Object thirdTransition, ArrayList<View> thirdViews, Object fourthTransition, ArrayList<View> fourthViews);

   // The default ignores fragment and signal and completes at once; subclasses that animate
   // asynchronously override it.
   public void setListenerForTransition(Fragment fragment, Object transition, CancellationSignal signal, final Runnable transitionCompleteRunnable) {
      transitionCompleteRunnable.run();
   }

   // Treats null the same as an empty list.
   public static boolean isNullOrEmpty(List list) {
      return list == null || list.isEmpty();
   }

   // Only visible views are added, and a hidden view excludes its whole subtree. A transition
   // group is added as a single entry without descending, while other groups are walked
   // recursively to their leaf views.
   public void addViewsToList(ArrayList<View> views, View root) {
      if (root.getVisibility() == View.VISIBLE) {
         if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)root;
            if (ViewGroupCompat.isTransitionGroup(viewGroup)) {
               views.add(root);
            } else {
               int count = viewGroup.getChildCount();

               for(int i = 0; i < count; ++i) {
                  View child = viewGroup.getChildAt(i);
                  this.addViewsToList(views, child);
               }
            }
         } else {
            views.add(root);
         }

      }
   }

   // Runs on the next pre-draw of sceneRoot, renaming each view to the value mapped from its
   // current name. A name with no mapping becomes null.
   public void setNameOverridesFirst(ViewGroup sceneRoot, ArrayList<View> sharedElementsFirstOutViews, final Map<String, String> sharedElementNameMapping) {
      OneShotPreDrawListener.add(sceneRoot, new Runnable() {
         public void run() {
            int numSharedElements = sharedElementsFirstOutViews.size();

            for(int i = 0; i < numSharedElements; ++i) {
               View view = sharedElementsFirstOutViews.get(i);
               String name = ViewCompat.getTransitionName(view);
               String newName = sharedElementNameMapping.get(name);
               ViewCompat.setTransitionName(view, newName);
            }

         }
      });
   }

   // The reverse of setNameOverridesFirst: each named view takes the key whose value equals its
   // current name. Views with no name are skipped, and a name with no matching value becomes null.
   public void setNameOverridesSecond(View nonExistentView, final ArrayList<View> sharedElementsSecondOutViews, final Map<String, String> sharedElementNameMapping) {
      OneShotPreDrawListener.add(nonExistentView, new Runnable() {
         public void run() {
            int numSharedElements = sharedElementsSecondOutViews.size();

            for(int i = 0; i < numSharedElements; ++i) {
               View view = sharedElementsSecondOutViews.get(i);
               String name = ViewCompat.getTransitionName(view);
               if (name != null) {
                  String newName = TransitionHelper.findKeyForValue(sharedElementNameMapping, name);
                  ViewCompat.setTransitionName(view, newName);
               }
            }

         }
      });
   }

   // A linear scan that returns the first key, in map iteration order, whose value equals value,
   // or null. For example, in {a→x, b→y} the value "y" yields "b".
   public static String findKeyForValue(Map<String, String> map, String value) {
      Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

      Map.Entry<String, String> entry;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         entry = iterator.next();
      } while(!value.equals(entry.getValue()));

      return entry.getKey();
   }

   // Compares by identity and checks only indices 0 to last-1, so entries added after that point
   // are ignored.
   public static boolean containsView(List<View> views, View view, int last) {
      for(int i = 0; i < last; ++i) {
         View otherView = views.get(i);
         if (otherView == view) {
            return true;
         }
      }

      return false;
   }

   // Appends view and its named descendants level by level, because the outer loop runs to the
   // current size and so reaches entries added during the walk. For example, A(named) containing
   // B(named) containing C(named) appends A, then B while visiting A, then C while visiting B.
   public static void addTransitioningViews(List<View> views, View view) {
      int start = views.size();
      // start is taken before anything is added; a view already listed before start causes nothing
      // to be added.
      if (!containsView(views, view, start)) {
         if (ViewCompat.getTransitionName(view) != null) {
            views.add(view);
         }

         for(int i = start; i < views.size(); ++i) {
            View viewAtIndex = views.get(i);
            if (viewAtIndex instanceof ViewGroup) {
               ViewGroup viewGroup = (ViewGroup)viewAtIndex;
               int count = viewGroup.getChildCount();

               for(int j = 0; j < count; ++j) {
                  View child = viewGroup.getChildAt(j);
                  if (!containsView(views, child, start) && ViewCompat.getTransitionName(child) != null) {
                     views.add(child);
                  }
               }
            }
         }

      }
   }

   // Collects every visible named view under view, keyed by name. Hidden subtrees are skipped, and
   // when two views share a name the one visited later wins.
   public void findNamedViews(Map<String, View> namedViews, View view) {
      if (view.getVisibility() == View.VISIBLE) {
         String transitionName = ViewCompat.getTransitionName(view);
         if (transitionName != null) {
            namedViews.put(transitionName, view);
         }

         if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            int count = viewGroup.getChildCount();

            for(int i = 0; i < count; ++i) {
               View child = viewGroup.getChildAt(i);
               this.findNamedViews(namedViews, child);
            }
         }

      }
   }

   // Leaves transitionRect untouched when the view is not laid out. Otherwise it maps the view's
   // local bounds through its own matrix and position, then through each ancestor's scroll, matrix
   // and position, and finally adds the root's screen location before rounding.
   public void calculateRect(View view, Rect transitionRect) {
      if (ViewCompat.isLaidOut(view)) {
         RectF bounds = new RectF();
         bounds.set(0.0F, 0.0F, view.getWidth(), view.getHeight());
         view.getMatrix().mapRect(bounds);
         bounds.offset(view.getLeft(), view.getTop());

         for(ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View parentView = (View)parent;
            bounds.offset(-parentView.getScrollX(), -parentView.getScrollY());
            parentView.getMatrix().mapRect(bounds);
            bounds.offset(parentView.getLeft(), parentView.getTop());
         }

         View rootView = view.getRootView();
         int[] loc = new int[2];
         rootView.getLocationOnScreen(loc);
         bounds.offset(loc[0], loc[1]);
         transitionRect.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
      }

   }

   // Returns the names in the same order as sharedElements and clears them, so each view's name
   // can be restored from the same index later.
   public ArrayList<String> captureTransitionNames(ArrayList<View> sharedElements) {
      ArrayList<String> names = new ArrayList();
      int numSharedElements = sharedElements.size();

      for(int i = 0; i < numSharedElements; ++i) {
         View view = sharedElements.get(i);
         names.add(ViewCompat.getTransitionName(view));
         ViewCompat.setTransitionName(view, null);
      }

      return names;
   }

   // Lets incoming views take over the outgoing names until the next pre-draw of nonExistantView,
   // when both lists get their saved names back. It requires sharedElementsOut to have at least as
   // many entries as sharedElementsIn, and nameOverrides to map every non-null outgoing name.
   public void swapSharedElements(View nonExistantView, final ArrayList<View> sharedElementsOut, final ArrayList<View> sharedElementsIn, final ArrayList<String> inNames, final Map<String, String> nameOverrides) {
      final int numSharedElements = sharedElementsIn.size();
      final ArrayList<String> outNames = new ArrayList();

      int i;
      for(i = 0; i < numSharedElements; ++i) {
         View view = sharedElementsOut.get(i);
         String name = ViewCompat.getTransitionName(view);
         outNames.add(name);
         if (name != null) {
            ViewCompat.setTransitionName(view, null);
            // The override gives the incoming name; the loop below finds the incoming view
            // carrying it and gives that view the outgoing name.
            String inName = nameOverrides.get(name);

            for(int j = 0; j < numSharedElements; ++j) {
               if (inName.equals(inNames.get(j))) {
                  View inView = sharedElementsIn.get(j);
                  ViewCompat.setTransitionName(inView, name);
                  break;
               }
            }
         }
      }

      OneShotPreDrawListener.add(nonExistantView, new Runnable() {
         public void run() {
            for(int i = 0; i < numSharedElements; ++i) {
               // Index i restores both lists together, using inNames for incoming views and the
               // outNames captured above for outgoing ones.
               ViewCompat.setTransitionName(sharedElementsIn.get(i), inNames.get(i));
               ViewCompat.setTransitionName(sharedElementsOut.get(i), outNames.get(i));
            }

         }
      });
   }
}
