/*
 * Model types with fixed integer codes 0 to 3, returned by getNumber.
 */
package app.codec;

public enum ModelTypeEnum {
	TYPE_UNKNOWN(0),
	TYPE_THIN(1),
	TYPE_THICK(2),
	TYPE_GMV(3);

	public final int value;

	private ModelTypeEnum(int value) {
		this.value = value;
	}

	public final int getNumber() {
		return value;
	}

}
