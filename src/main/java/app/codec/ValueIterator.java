/*
 * Adapts an iterator over map entries into an iterator over their values; hasNext and remove pass
 * straight through to the delegate.
 */
package app.codec;

import java.util.Iterator;
import java.util.Map;

public abstract class ValueIterator implements Iterator {

	public final Iterator delegate;

	public ValueIterator(Iterator delegate) {
		// A null delegate fails here with NullPointerException instead of on first use.
		delegate.getClass();
		this.delegate = delegate;
	}

	@Override
	public final boolean hasNext() {
		return this.delegate.hasNext();
	}

	@Override
	public final Object next() {
		Map.Entry entry = (Map.Entry) this.delegate.next();
		return entry.getValue();
	}

	@Override
	public final void remove() {
		this.delegate.remove();
	}

}
