// Stand-in for UMP's instance provider.
package l8;

public final class j0_2 {
    private final Object instance;

    private j0_2(Object instance) {
        this.instance = instance;
    }

    public static j0_2 a(Object instance) {
        if (instance == null) throw new NullPointerException("instance cannot be null");
        return new j0_2(instance);
    }

    public Object F() {
        return instance;
    }
}
