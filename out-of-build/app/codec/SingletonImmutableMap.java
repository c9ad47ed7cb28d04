/*
 * One-entry immutable map that keeps its key in keyValue[0] and its value in keyValue[1].
 */
package app.codec;

public final class SingletonImmutableMap extends ImmutableMap {

	public final transient Object[] keyValue;

	public SingletonImmutableMap(Object[] keyValue) {
		this.keyValue = keyValue;
	}

	@Override
	public Object get(Object key) {
		Object ret = null;
		// A null key finds nothing. Otherwise the stored key's equals decides, and a null stored
		// key or value throws NullPointerException.
		if (key != null) {
			Object[] objs = keyValue;
			Object obj = objs[0];
			obj.getClass();
			if (obj.equals(key)) {
				ret = objs[1];
				ret.getClass();
			}
		}
		return ret != null ? ret : null;
	}

	@Override
	public int size() {
		return 1;
	}

}
