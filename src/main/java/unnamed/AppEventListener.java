/*
 * Receives a logged event: the app id, its name and its parameters.
 */
package unnamed;

import android.os.Bundle;

/**
 * Stands in for Play services measurement's package-private event listener interface
 * (measurement.internal.zzlo) that AppEventLogger implements.
 */
public interface AppEventListener {
  void onEvent(String appId, String name, Bundle bundle);
}
