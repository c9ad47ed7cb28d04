// Stand-in for UMP's delegate provider: set once, then reads through.
package l8;

public final class i0_2<T> {
    public T c;

    public Object F() {
        return c instanceof j0_2 ? ((j0_2) c).F() : c;
    }
}
