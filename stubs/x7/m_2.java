// Stand-in for ML Kit's Preconditions.
package x7;

public final class m_2 {
    private m_2() {
    }

    /** checkNotNull. */
    public static <T> T j(T reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }

    /** checkNotEmpty: the value must be neither null nor empty. */
    public static String g(String message, String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException(message);
        return value;
    }
}
