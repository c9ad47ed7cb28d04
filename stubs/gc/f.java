// Stand-in for ML Kit's executor holder: its shared lock.
package gc;

public final class f {
    public static final Object b = new Object();

    private f() {
    }
}
