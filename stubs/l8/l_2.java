// Stand-in for UMP's form manager: no form is ever available (b stays empty).
package l8;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class l_2 {
    public final Pages a;
    public final AtomicReference<n_2> b = new AtomicReference<>();

    l_2(Context app) {
        a = new Pages(app);
    }

    public static final class Pages {
        private final Context app;

        Pages(Context app) {
            this.app = app;
        }

        public Page F() {
            return new Page(new e_2(app));
        }
    }

    public static final class Page {
        public n_2 c;
        public final Object b;

        Page(Object component) {
            this.b = component;
        }
    }
}
