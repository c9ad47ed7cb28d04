// Stand-in for ML Kit's telemetry image info.
package app.encoding;

import com.google.android.gms.internal.ads.on0;

public final class p5_2 {
    public final on0 a;

    public p5_2(on0 details) {
        this.a = details;
    }
}
