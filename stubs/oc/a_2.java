// Stand-in for ML Kit's SelfieSegmenterOptions and its builder.
package oc;

public final class a_2 {
    public final int a;
    public final boolean b;

    public a_2(a_3 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }

    public static final class a_3 {
        /** Detector mode (1 stream, 2 single image). */
        public int a = 1;
        /** Raw-size mask. */
        public boolean b;
    }
}
