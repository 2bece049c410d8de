/*
 * Defines one static flag, created at class load from the com.google.android.gms.measurement
 * prefix, the name measurement.sdk.collection.retrieve_deeplink_from_bow_2 and the value true; zza
 * casts what zzb returns to Boolean and unboxes it.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzhq;
import com.google.android.gms.internal.measurement.zzhy;
import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzrn;

public final class MeasurementFlags implements zzrn {
  public static final zzib deeplinkFromBowFlag;

  static {
    deeplinkFromBowFlag = new zzhy(zzhq.zza("com.google.android.gms.measurement")).zzf("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true);
  }

  @Override
  public final boolean zza() {
    return ((Boolean) deeplinkFromBowFlag.zzb()).booleanValue();
  }
}
