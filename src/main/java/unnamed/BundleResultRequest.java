/*
 * A two-way request whose result is the response's "data" bundle, or Bundle.EMPTY when that entry
 * is missing.
 */
package unnamed;

import android.os.Bundle;

public final class BundleResultRequest extends BundleRequest<Bundle> {
  public BundleResultRequest(int id, int what, Bundle bundle) {
    // The base always receives 1 as its second value, whatever what holds.
    super(id, 1, bundle);
  }

  @Override // unnamed.BundleRequest
  public final void handleResponse(Bundle bundle) {
    Bundle data = bundle.getBundle("data");
    if (data == null) {
      // Substituting the empty bundle means finish never receives null.
      data = Bundle.EMPTY;
    }
    finish(data);
  }

  @Override // unnamed.BundleRequest
  public final boolean isOneWay() {
    return false;
  }
}
