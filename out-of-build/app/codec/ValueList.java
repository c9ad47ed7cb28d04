/*
 * Index-based list of a HashTable's values; a(index) reads the table's values array directly at
 * that slot index.
 */
package app.codec;

import com.google.android.gms.internal.ads.mp1;

public final class ValueList extends mp1 {

	public final HashTable map;

	public ValueList(HashTable map) {
		super(map);
		this.map = map;
	}

	@Override
	public final Object a(int index) {
		Object[] values = map.values;
		values.getClass();
		return values[index];
	}

}
