// Stand-in for UMP's main-thread handler.
package l8;

import android.os.Handler;
import android.os.Looper;

public final class g0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    private g0_2() {
    }
}
