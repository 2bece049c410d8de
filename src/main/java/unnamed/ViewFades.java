/*
 * Fades a view in or out with a ViewPropertyAnimator and returns the animator so callers can chain
 * or cancel it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class ViewFades {
    public static ViewPropertyAnimator fadeIn(final View view, int duration) {
        if (view.getVisibility() != View.VISIBLE) {
            // A hidden view starts from alpha 0 so the fade begins invisible; an already visible
            // view fades up from its current alpha.
            view.setAlpha(0);
            view.setVisibility(View.VISIBLE);
        }
        view.clearAnimation();
        ViewPropertyAnimator animator = view.animate();
        // Removes a listener left by fadeOut on the view's shared animator, so it can't hide the
        // view when this fade ends.
        animator.alpha(1f).setDuration(duration).setListener(null);
        return animator;
    }

    public static ViewPropertyAnimator fadeOut(final View view, int duration) {
        if (view.getVisibility() == View.VISIBLE) {
            view.clearAnimation();
            ViewPropertyAnimator animator = view.animate();
            animator.alpha(0).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                    // Resets alpha while the view is hidden, so making it visible directly shows
                    // it opaque; a view that wasn't visible gets null below.
                    view.setAlpha(1);
                }
            });
            return animator;
        } else {
            return null;
        }
    }
}
