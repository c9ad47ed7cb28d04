/*
 * Runs a deferred action that takes up to three stored arguments, chosen by mode. Mode 0 expects a
 * query database, an SQL string and an argument list, and checks each for null. Any other mode
 * passes its three arguments, in order, to a static handler whose third parameter is an exception.
 */
package app.database;

import java.util.List;

import util.Checks;

public final class ExecRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public ExecRunnable(Object obj, Object obj2, Object obj3, int mode) {
        this.mode = mode;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                QueryDatabase queryDatabase = (QueryDatabase) this.first;
                String str = (String) this.second;
                List list = (List) this.third;
                Checks.checkNotNullParameter(queryDatabase, "this$0");
                Checks.checkNotNullParameter(str, "$sql");
                Checks.checkNotNullParameter(list, "$inputArguments");
                throw null;
            default:
                com.applovin.exoplayer2.d.g_2.a_2.a((com.applovin.exoplayer2.d.g_2.a_2) this.first,
                        (com.applovin.exoplayer2.d.g_2) this.second, (Exception) this.third);
                return;
        }
    }
}
