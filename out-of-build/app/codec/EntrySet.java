/*
 * Set view of a HashTable's entries that works in two modes. When backingMap() returns a map, each
 * call is handed to that map's entry set. Otherwise it reads the table's own parallel keys, values
 * and entries arrays. In that array mode, removal finds the matching slot through
 * HashSlots.removeEntry, lets the table remove that slot, then lowers size and bumps the counter
 * held in the metadata.
 */
package app.codec;

import app.encoding.MetricsHelper;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySet extends AbstractSet {

	public final HashTable hashTable;

	public EntrySet(HashTable hashTable) {
		super();
		this.hashTable = hashTable;
	}

	@Override
	public void clear() {
		this.hashTable.clear();
	}

	@Override
	public boolean contains(Object obj) {
		HashTable hashTable = this.hashTable;
		Map backingMap = hashTable.backingMap();
		if (backingMap != null) {
			return backingMap.entrySet().contains(obj);
		}
		if (obj instanceof Map.Entry) {
			Map.Entry entry = (Map.Entry) obj;
			Object key = entry.getKey();
			int indexOf = hashTable.indexOf(key);
			if (indexOf != -1) {
				Object[] values = hashTable.values;
				values.getClass();
				// An entry matches only when its key is present and MetricsHelper.equalsNullable
				// accepts the stored value against the entry's value.
				if (MetricsHelper.equalsNullable(values[indexOf], entry.getValue())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public Iterator iterator() {
		HashTable hashTable = this.hashTable;
		Map backingMap = hashTable.backingMap();
		// Without a backing map, iteration walks the table's slots through EntryList.
		return backingMap != null ? backingMap.entrySet().iterator() : new EntryList(hashTable);
	}

	@Override
	public boolean remove(Object obj) {
		HashTable hashTable = this.hashTable;
		Map backingMap = hashTable.backingMap();
		if (backingMap != null) {
			return backingMap.entrySet().remove(obj);
		}
		if (obj instanceof Map.Entry) {
			Map.Entry entry = (Map.Entry) obj;
			// When needsAllocating() reports true the array search is skipped and remove returns
			// false.
			if (!hashTable.needsAllocating()) {
				int i = hashTable.metadata;
				// The low five bits of the metadata hold the table's bit width
				int mask = (1 << (i & 31)) - 1;
				Object key = entry.getKey();
				Object value = entry.getValue();
				Object table = hashTable.table;
				table.getClass();
				int[] entries = hashTable.entries;
				entries.getClass();
				Object[] keys = hashTable.keys;
				keys.getClass();
				Object[] values = hashTable.values;
				values.getClass();
				// Yields the slot index of the matching key-value pair, or -1 when no slot holds
				// both the key and the value.
				int index = app.hashing.HashSlots.removeEntry(key, value, mask, table, entries, keys, values);
				if (index != -1) {
					hashTable.removeEntry(index, mask);
					hashTable.size--;
					// Adding 32 leaves the low five bits (the bit width) untouched and raises the
					// count kept above them; for example, metadata 0x25 becomes 0x45, and the
					// width is still 5.
					hashTable.metadata += 32;
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int size() {
		return this.hashTable.size();
	}

}
