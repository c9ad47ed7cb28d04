/*
 * Holds one mutable static reference to an instance of itself, initially null.
 */
package app.codec;

public final class InstanceHolder {
	
	public static InstanceHolder instance;
	
}
