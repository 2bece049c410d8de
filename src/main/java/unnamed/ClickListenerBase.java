/*
 * onClick only hands the view on to onViewClicked, which every subclass must implement.
 */
package unnamed;

import android.view.View;

/**
 * A click listener whose subclasses handle the click in onViewClicked.
 */
public abstract class ClickListenerBase implements View.OnClickListener {

   @Override
   public void onClick(View v) {
      onViewClicked(v);
   }

   public abstract void onViewClicked(View v);
}
