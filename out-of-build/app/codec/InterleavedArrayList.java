/*
 * Immutable list view over every second slot of a shared array, starting at offset and holding a
 * fixed number of elements.
 */
package app.codec;

public final class InterleavedArrayList extends ImmutableList<Object> {

	public final transient Object[] elements;
	public final transient int offset;
	public final transient int length;

	public InterleavedArrayList(Object[] elements, int offset, int length) {
		this.elements = elements;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public Object get(int index) {
		// Indices outside 0 to length-1 are rejected before the array is read.
		app.checks.IndexChecks.checkElementIndex(index, this.length);
		// Elements are stored at every second slot, starting at the offset
		index = index + index + this.offset;
		// For example, with offset 1, index 2 reads slot 5.
		Object object = elements[index];
		// A null element makes get fail with NullPointerException.
		object.getClass();
		return object;
	}

	@Override
	public int size() {
		return this.length;
	}
}
