package unnamed;

import android.os.Bundle;

public final class BundleResultRequest extends BundleRequest<Bundle> {
  public BundleResultRequest(int id, int what, Bundle bundle) {
    super(id, 1, bundle);
  }

  @Override // unnamed.BundleRequest
  public final void handleResponse(Bundle bundle) {
    Bundle bundle2 = bundle.getBundle("data");
    if (bundle2 == null) {
      bundle2 = Bundle.EMPTY;
    }
    finish(bundle2);
  }

  @Override // unnamed.BundleRequest
  public final boolean isOneWay() {
    return false;
  }
}
