package ud;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's parameter null check under the name DeferredRunnable calls. */
public final class f {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
