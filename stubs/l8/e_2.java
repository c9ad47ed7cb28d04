// Stand-in for UMP's form component: the context and its providers.
package l8;

import android.content.Context;

public final class e_2 {
    public final Context c;
    public Object d;
    public Object e;
    public Object g;
    public Object h;

    e_2(Context context) {
        this.c = context;
    }
}
