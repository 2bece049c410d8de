package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Implemented by results that expose a Play services Status for their call.
 */
public interface StatusResult
{
  
  Status getStatus();
}
