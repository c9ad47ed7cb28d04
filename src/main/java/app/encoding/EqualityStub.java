/*
 * A final class with no fields that overrides both equals and hashCode.
 */
package app.encoding;

public final class EqualityStub {

  @Override
  public boolean equals(final Object other) {
    throw null;
  }

  @Override
  public int hashCode() {
    throw null;
  }
}
