package ud;

import kotlin.jvm.internal.Intrinsics;

/**
 * Short names for the Kotlin null checks that the Java click listeners call; each one hands over
 * to kotlin.jvm.internal.Intrinsics.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwUninitializedProperty(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
