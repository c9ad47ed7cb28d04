// Stand-in for UMP's ConsentInformation: a plain SharedPreferences store, a request executor and the form slot.
package l8;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class t0_2 {
    static final String PREFS = "consent_info";

    public final Store a;
    public final Requester b;
    public final Forms c;

    t0_2(Context app) {
        a = new Store(app);
        b = new Requester();
        c = new Forms();
    }

    public static final class Store {
        /** The application context. */
        public final Object a;
        public final SharedPreferences b;
        /** Keys written to other preference files, wiped with the stored consent. */
        public final Set<String> c = new HashSet<>();

        Store(Context app) {
            this.a = app;
            this.b = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    public static final class Requester {
        public final Executor c = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "consent-stand-in");
            thread.setDaemon(true);
            return thread;
        });
    }

    public static final class Forms {
        public final AtomicReference<Object> b = new AtomicReference<>();
    }
}
