// Stand-in for UMP's per-app component holder: the consent information and the form manager.
package l8;

import android.content.Context;

public final class n0_2 {
    private static n0_2 instance;

    private final t0_2 consentInformation;
    private final l_2 forms;

    private n0_2(Context app) {
        consentInformation = new t0_2(app);
        forms = new l_2(app);
    }

    public static synchronized n0_2 a(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new n0_2(app != null ? app : context);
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
