// Stand-in for ML Kit's SegmentationMask: width x height foreground confidences (floats, row-major).
package mc;

import java.nio.ByteBuffer;

public final class a_2 {
    public final ByteBuffer a;
    public final int b;
    public final int c;

    public a_2(ByteBuffer buffer, int width, int height) {
        this.a = buffer;
        this.b = width;
        this.c = height;
    }
}
