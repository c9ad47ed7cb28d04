/*
 * Collects name-value pairs in a singly linked list and renders them as
 * SelfieSegmenterOptions{name=value, ...}. head is a sentinel node that is never printed, and add
 * always appends after tail.
 */
package app.codec;

import com.google.android.gms.internal.ads.yd1;

import java.util.Arrays;

public final class OptionsBuilder {

	public final yd1 head = new yd1(0);
	public yd1 tail = head;

	public final void add(String value, String name) {
		yd1 linkedNode = new ValueNode();
		tail.e = linkedNode;
		tail = linkedNode;
		linkedNode.c = value;
		linkedNode.d = name;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder(32);
		sb.append("SelfieSegmenterOptions{");
		yd1 linkedNode = (yd1) head.e;
		String sep = "";
		while (linkedNode != null) {
			Object obj = linkedNode.c;
			sb.append(sep);
			String name = (String) linkedNode.d;
			// When the name is null, only the value is printed, with no name= prefix.
			if (name != null) {
				sb.append(name);
				sb.append('=');
			}
			// Wrapping an array in a one-element array and cutting off the outer brackets prints
			// it in full; for example, an int array {1, 2} gives [[1, 2]], which is trimmed to [1,
			// 2].
			if (obj != null && obj.getClass().isArray()) {
				String arrayToString = Arrays.deepToString(new Object[]{obj});
				sb.append(arrayToString, 1, arrayToString.length() - 1);
			} else {
				sb.append(obj);
			}
			linkedNode = (yd1) linkedNode.e;
			sep = ", ";
		}
		sb.append('}');
		return sb.toString();
	}

}
