/*
 * Iterates a multimap's backingMap entries and yields each key paired with a wrapper over its
 * value collection. Removal clears that collection and keeps the multimap state's totalSize in
 * step.
 */
package app.codec;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public final class MapEntryIterator implements Iterator {

	/**
	 * Value collection of the last entry returned by next(); it is null before the first call and
	 * again after remove().
	 */
	public Collection collection;
	public final AbstractMultimap owner;
	public final Iterator delegate;

	public MapEntryIterator(AbstractMultimap owner) {
		this.owner = owner;
		this.delegate = owner.backingMap.entrySet().iterator();
	}

	@Override
	public boolean hasNext() {
		return this.delegate.hasNext();
	}

	@Override
	public Object next() {
		Map.Entry entry = (Map.Entry) this.delegate.next();
		Collection collection = (Collection) entry.getValue();
		this.collection = collection;
		Object key = entry.getKey();

		MultimapState state = owner.state;
		Collection collection2 = (Collection) entry.getValue();
		MultimapContainer container = (MultimapContainer) state;
		container.getClass();
		List list = (List) collection2;
		// A RandomAccess value list gets the random-access wrapper. The cast to List means a value
		// collection that is not a List fails with ClassCastException.
		return new ImmutableEntry(key, list instanceof RandomAccess ? new WrappedRandomAccessList(container, key, list, null) : new WrappedCollection(container, key, list, null));
	}

	@Override
	public void remove() {
		boolean bool = false;
		if (collection != null) {
			bool = true;
		}
		// remove() is allowed once per next(); a second call finds collection null and throws.
		if (!bool) {
			throw new IllegalStateException("no calls to next() since the last call to remove()");
		}
		this.delegate.remove();
		MultimapState state = owner.state;
		// The size is read before clearing so totalSize drops by the number of values removed.
		int size = collection.size();

		state.totalSize -= size;
		collection.clear();
		collection = null;
	}

}
