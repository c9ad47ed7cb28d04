package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's parameter null check under the name the listeners in app.listeners use.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
