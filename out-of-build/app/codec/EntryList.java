/*
 * Index-based list of a HashTable's entries; a(index) returns a new MapEntryView bound to that
 * slot index.
 */
package app.codec;

import com.google.android.gms.internal.ads.mp1;

public final class EntryList extends mp1 {

	public final HashTable map;

	public EntryList(HashTable map) {
		super(map);
		this.map = map;
	}

	@Override
	public final Object a(int index) {
		return new MapEntryView(this.map, index);
	}

}
