/*
 * Overrides equals and hashCode so that calling either throws NullPointerException.
 */
package app.codec;

public final class StubEquality1 {

	@Override
	public boolean equals(Object obj) {
		throw null;
	}

	@Override
	public int hashCode() {
		throw null;
	}

}
