/*
 * Looks up a string in one named map from the configs of a zzfu, and returns null when that map is
 * missing or lacks the key. The configs are fetched again on every lookup.
 */
package unnamed;

import java.util.Map;
import com.google.android.gms.internal.measurement.zzo;
import com.google.android.gms.measurement.internal.RemoteConfigAccess;
import com.google.android.gms.measurement.internal.zzfu;

public final class StringMapReader implements zzo {

  public final String key;

  public final zzfu owner;

  public StringMapReader(zzfu owner, String key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final String zza(String str) {
    Map map = (Map) RemoteConfigAccess.getConfigs(owner).get(key);
    if (map == null || !map.containsKey(str)) {
      return null;
    }
    return (String) map.get(str);
  }
}
