/*
 * Declares a final class with no members of its own.
 */
package app.encoding;

public final class EmptyHolder {
}
