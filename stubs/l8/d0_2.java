// Stand-in for UMP's preference cleaner: removes the given keys from the consent preferences.
package l8;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class d0_2 {
    private d0_2() {
    }

    public static void b(Object context, Set<String> keys) {
        SharedPreferences.Editor editor = ((Context) context).getSharedPreferences(t0_2.PREFS, Context.MODE_PRIVATE).edit();
        for (String key : keys) editor.remove(key);
        editor.apply();
    }
}
