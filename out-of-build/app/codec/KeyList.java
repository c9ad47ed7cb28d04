/*
 * Index-based list of a HashTable's keys; a(index) reads the table's keys array directly at that
 * slot.
 */
package app.codec;

import com.google.android.gms.internal.ads.mp1;

public final class KeyList extends mp1 {

	public final HashTable map;

	public KeyList(HashTable map) {
		super(map);
		this.map = map;
	}

	@Override
	public final Object a(int index) {
		Object[] keys = map.keys;
		keys.getClass();
		return keys[index];
	}

}
