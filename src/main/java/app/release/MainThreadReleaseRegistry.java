/*
 * Collects releasables in a pending list guarded by lock. The release runnable drains them on
 * whichever thread runs it, and the handler is bound to the main looper.
 */
package app.release;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class MainThreadReleaseRegistry extends ReleaseRegistry {

    public final Object lock = new Object();

    // Swaps the pending and draining lists under the lock, then releases everything outside it.
    public final Runnable releaseRunnable = new Runnable() {
        @Override
        public final void run() {
            ArrayList<ReleaseRegistry.Releasable> toRelease;
            synchronized (MainThreadReleaseRegistry.this.lock) {
                ArrayList<ReleaseRegistry.Releasable> emptied = draining;
                toRelease = pending;
                draining = toRelease;
                pending = emptied;
            }
            // Releasing outside the lock lets other threads add or unregister meanwhile; their
            // changes land in the swapped-in empty list.
            int size = toRelease.size();
            for (int i = 0; i < size; i++) {
                MainThreadReleaseRegistry.this.draining.get(i).release();
            }
            MainThreadReleaseRegistry.this.draining.clear();
        }
    };

    public ArrayList<ReleaseRegistry.Releasable> pending = new ArrayList<>();
    public ArrayList<ReleaseRegistry.Releasable> draining = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void unregister(Releasable releasable) {
        synchronized (this.lock) {
            // Only pending entries are removed; an entry already swapped into draining is still
            // released.
            this.pending.remove(releasable);
        }
    }
}
