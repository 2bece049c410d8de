/*
 * Accepts a callback that is given FocalRequest values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface FocalPointSource {
  void setFocalPointListener(Function1<? super FocalRequest, Unit> listener);
}
