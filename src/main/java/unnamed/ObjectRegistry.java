package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ObjectRegistry {
	public final HashMap<String, vg> entries = new HashMap<String, vg>();
	
	public final void clearAll() {
		
		// Every entry gets M called on it before the map is emptied.
		final Collection<vg> values = entries.values();
		final java.util.Iterator<vg> iterator = values.iterator();
		
		while(iterator.hasNext()) {
			
			final vg entry = iterator.next();
			
			entry.M();
			
		}
		
		entries.clear();
		
	}
	
	public final vg get(String key) {
		
		return entries.get(key);
		
	}
	
	public Set<String> keys() {
		
		// Returns a copy, so callers can change it without touching the registry.
		return new HashSet<String>(entries.keySet());
		
	}
	
	public final void put(String key, vg value) {
		
		// A replaced value gets P called on it, while a new key triggers nothing.
		final vg oldValue = entries.put(key, value);
		
		if(oldValue != null) {
			
			oldValue.P();
			
		}
		
	}
	
}
