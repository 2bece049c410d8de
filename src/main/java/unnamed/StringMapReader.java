package unnamed;

import java.util.Map;

public final class StringMapReader implements e12 {

  public final String key;

  public final m92 owner;

  public StringMapReader(m92 owner, String key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final String zza(String str) {
    // Returns null when no map is stored under key, when the map lacks str, or when str maps to
    // null.
    Map map = (Map) m92.q(owner).get(key);
    if (map == null || !map.containsKey(str)) {
      return null;
    }
    return (String) map.get(str);
  }
}
