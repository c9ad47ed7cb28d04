// Stand-in for UMP's context provider.
package h7;

public final class u0_2 {
    private final Object context;

    public u0_2(Object context) {
        this.context = context;
    }

    public Object F() {
        return context;
    }
}
