// Stand-in for Play Billing's response-bundle reader and logger.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public final class u_2 {
    private u_2() {
    }

    /** The bundle's RESPONSE_CODE; 6 (ERROR) when it has none or there is no bundle. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            e(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        return code instanceof Integer ? (Integer) code : 6;
    }

    /** The bundle's DEBUG_MESSAGE, or "". */
    public static String c(Bundle bundle, String tag) {
        if (bundle == null) return "";
        Object message = bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable thrown) {
        Log.w(tag, message, thrown);
    }
}
