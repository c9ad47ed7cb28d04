// Stand-in for ML Kit's telemetry image-info builder.
package com.google.android.gms.internal.ads;

import app.encoding.k5_2;
import app.encoding.o5_2;

public final class on0 {
    public long a;
    public o5_2 b;
    public k5_2 c;
    public int d;
    public int e;
    public int f;
    public int g;

    public on0(int kind) {
    }
}
