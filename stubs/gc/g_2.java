// Stand-in for ML Kit's MlKitContext: one shared context object.
package gc;

public final class g_2 {
    private static final g_2 INSTANCE = new g_2();

    private g_2() {
    }

    public static Object c() {
        return INSTANCE;
    }
}
