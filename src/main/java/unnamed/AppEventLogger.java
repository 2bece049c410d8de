/*
 * Hands events to the measurement service's worker as "_err" tasks carrying the bundle. An empty
 * app id instead produces an error log, and only when a measurement instance exists.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class AppEventLogger implements AppEventListener {
  public final AppMeasurementService service;

  public AppEventLogger(AppMeasurementService service) {
    this.service = service;
  }

  @Override // unnamed.AppEventListener
  public final void onEvent(String appId, String name, Bundle bundle) {
    if (TextUtils.isEmpty(appId)) {
      if (this.service.getAppMeasurement() != null) {
        this.service.getAppMeasurement().getLogger().error().logWithValue("AppId not known when logging event", "_err");
      }
    } else {
      // The incoming name is not forwarded; the task receives the app id, the fixed name "_err"
      // and the bundle.
      this.service.getWorker().runOnWorker(new ErrorEventTask(this, appId, "_err", bundle));
    }
  }
}
