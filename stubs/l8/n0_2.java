// Stand-in for UMP's per-app component holder: the consent information and the form manager.
package l8;

import android.content.Context;

public final class n0_2 {
    private static n0_2 instance;

    private final Context app;
    private final t0_2 consentInformation;
    private final l_2 forms;

    private n0_2(Context app) {
        this.app = app;
        consentInformation = new t0_2(app);
        forms = new l_2(app);
    }

    public static synchronized n0_2 a(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // One per application: a host that starts a new application (Robolectric, per test) gets new stores.
        if (instance == null || instance.app != app) {
            instance = new n0_2(app);
        }
        return instance;
    }

    public t0_2 b() {
        return consentInformation;
    }

    public l_2 c() {
        return forms;
    }
}
