// Stand-in for Play Billing's usage-event builders: the events only go to the stand-in's silent logger.
package helpers;

import com.android.billingclient.api.f;

public final class BackDispatcherHelper {
    private BackDispatcherHelper() {
    }

    public static Object buildEvent(int reason, int operation, f result) {
        return "billing event " + reason + "/" + operation + ": " + result.a;
    }

    public static Object createLogEntry(int reason, int operation, f result) {
        return buildEvent(reason, operation, result);
    }
}
