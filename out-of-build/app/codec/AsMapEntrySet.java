/*
 * Entry-set view of a multimap's key-to-collection map. Lookups read the multimap's backingMap,
 * and iteration goes through MapEntryIterator. Removing an entry drops its key from the shared
 * state's map and lowers the state's totalSize by the size of that key's collection.
 */
package app.codec;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class AsMapEntrySet extends AbstractEntrySet {

	public final AbstractMultimap map;

	public AsMapEntrySet(AbstractMultimap map) {
		super();
		this.map = map;
	}

	@Override
	public Iterator iterator() {
		return new MapEntryIterator(map);
	}

	@Override
	public boolean contains(Object o) {

		Collection backingMap = this.map.backingMap.entrySet();
		backingMap.getClass();
		boolean contains = false;
		// A map that throws ClassCastException or NullPointerException for a foreign or null
		// argument is treated as not containing it.
		try {
			contains = backingMap.contains(o);
		} catch (ClassCastException | NullPointerException e) {
		}
		return contains;

	}

	@Override
	public boolean remove(Object o) {
		if (!contains(o)) {
			return false;
		}
		// The contains check above guarantees a Map.Entry, so this cast cannot fail.
		Map.Entry entry = (Map.Entry) o;
		entry.getClass();

		MultimapState state = this.map.state;
		Object key = entry.getKey();

		Map backingMap = state.map;
		backingMap.getClass();
		Object collection = null;
		try {
			collection = backingMap.remove(key);
		} catch (ClassCastException | NullPointerException e) {
		}
		Collection<?> collection2 = (Collection<?>) collection;
		// The size is read before clearing so totalSize drops by exactly the number of values
		// removed; a missing key leaves totalSize unchanged.
		if (collection2 != null) {
			int size = collection2.size();
			collection2.clear();
			state.totalSize -= size;
		}
		return true;
	}

}
