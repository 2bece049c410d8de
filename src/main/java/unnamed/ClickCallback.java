/*
 * Adapts a no-argument Kotlin function to the click listener base: onViewClicked invokes the
 * stored callback and discards its result.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickCallback extends ClickListenerBase {
   public final Function0<Unit> callback;

   public ClickCallback(Function0<Unit> callback) {
      this.callback = callback;
   }

   @Override
   public void onViewClicked(View v) {
      this.callback.invoke();
   }
}
