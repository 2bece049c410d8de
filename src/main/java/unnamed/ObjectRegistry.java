package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelAccess;

public class ObjectRegistry {
	public final HashMap<String, ViewModel> entries = new HashMap<String, ViewModel>();
	
	public final void clearAll() {
		
		// Every entry gets clear() called on it before the map is emptied.
		final Collection<ViewModel> values = entries.values();
		final java.util.Iterator<ViewModel> iterator = values.iterator();
		
		while(iterator.hasNext()) {
			
			final ViewModel entry = iterator.next();
			
			ViewModelAccess.clear(entry);
			
		}
		
		entries.clear();
		
	}
	
	public final ViewModel get(String key) {
		
		return entries.get(key);
		
	}
	
	public Set<String> keys() {
		
		// Returns a copy, so callers can change it without touching the registry.
		return new HashSet<String>(entries.keySet());
		
	}
	
	public final void put(String key, ViewModel value) {
		
		// A replaced value gets onCleared() called on it, while a new key triggers nothing.
		final ViewModel oldValue = entries.put(key, value);
		
		if(oldValue != null) {
			
			ViewModelAccess.onCleared(oldValue);
			
		}
		
	}
	
}
