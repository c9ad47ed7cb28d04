// Stand-in for UMP's form WebView factory: the context provider and the bridge.
package l8;

public final class q {
    public final j0_2 c;
    public final Object d;

    public q(j0_2 context, u_2 bridge) {
        this.c = context;
        this.d = bridge;
    }
}
