/*
 * Runs a deferred action chosen by mode and rethrows every throwable unchanged, checked ones
 * included. Mode 0 stops a tracker under its lock by clearing its running flag, resetting the
 * resolver and closing its closeable. Mode 3 refreshes a sync manager, and modes above 3 refresh a
 * pack list adapter.
 */
package app.database;

import java.io.Closeable;

import app.stickers.ui2.PackListAdapter;

import sync.SyncManager;

import util.Checks;

public final class GuardedRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public GuardedRunnable(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.mode) {
                case 0:
                    Tracker tracker = (Tracker) this.target;
                    // All three steps happen under the tracker's lock, so no other holder of that
                    // lock sees running cleared while the resolver is not yet reset.
                    synchronized (tracker.lock) {
                        tracker.running = false;
                        tracker.resolver.reset();
                        Closeable closeable = tracker.closeable;
                        if (closeable != null) {
                            // close() can throw an IOException; the catch below passes it on
                            // through rethrow.
                            closeable.close();
                        }
                    }
                    return;
                case 1:
                    Checks.checkNotNullParameter((Owner) this.target, "this$0");
                    throw null;
                case 2:
                    com.applovin.exoplayer2.a.a_2.b0((com.applovin.exoplayer2.a.a_2) this.target);
                    return;
                case 3:
                    SyncManager syncManager = (SyncManager) this.target;
                    Object lock = SyncManager.LOCK;
                    syncManager.refresh(false);
                    return;
                default:
                    ((PackListAdapter) this.target).notifyDataSetChanged();
                    return;
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; it only lets the method end
            // without a return value.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (from close()) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
