/*
 * Runs a deferred action picked by mode. Mode 0 undoes observer registration: it removes the
 * holder's observer from the tracker's map and re-syncs triggers on the writable database only
 * when the resolver's removeTables returns true and the database is open. Mode 1 checks a
 * side-sheet drag helper and calls back into the settle object. The default mode sleeps five
 * seconds on the calling thread and then posts work to the UI thread.
 */
package app.database;

import androidx.appcompat.widget.d2_2;

import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.material.sidesheet.SideSheetBehavior;

import dragging.DragHelper;

import ivan.fernandez.publicidad.AppOpenManager;

import sqlite.SqlDatabase;

import util.Checks;

import java.util.Arrays;

public final class DelayedRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DelayedRunnable(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                ObserverHolder observerHolder = (ObserverHolder) obj;
                Checks.checkNotNullParameter(observerHolder, "this$0");
                Tracker tracker = observerHolder.tracker;
                Tracker.Observer observer = observerHolder.observer;
                if (observer != null) {
                    tracker.getClass();
                    Tracker.ObserverWrapper observerWrapper;
                    synchronized (tracker.observers) {
                        // Only the map removal is done under the observers lock, so trigger
                        // syncing below runs without holding it.
                        observerWrapper = (Tracker.ObserverWrapper) tracker.observers.remove(observer);
                    }
                    if (observerWrapper != null) {
                        int[] tableIds = observerWrapper.tableIds;
                        // The resolver gets a copy of the id array, so the wrapper's own array
                        // cannot be changed by it.
                        if (tracker.resolver.removeTables(Arrays.copyOf(tableIds, tableIds.length))) {
                            BaseDatabase db = tracker.database;
                            SqlDatabase sqlDatabase = db.sqlDatabase;
                            // A closed or missing database is skipped without error, and its
                            // triggers are not synced.
                            if (sqlDatabase != null && sqlDatabase.isOpen()) {
                                tracker.syncTriggers(db.getOpenHelper().getWritableDatabase());
                            }
                        }
                    }
                    return;
                }
                Checks.throwUninitializedPropertyAccessException("observer");
                throw null;
            case 1:
                SideSheetBehavior.c_2 settleRunnable = (SideSheetBehavior.c_2) obj;
                settleRunnable.b = false;
                SideSheetBehavior sideSheetBehavior = settleRunnable.this$0;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While the drag helper still reports settling, the stored value a is passed back
                // to a. Once settling stops, s is called with it only when h is 2; otherwise
                // nothing more happens.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleRunnable.a(settleRunnable.a);
                    return;
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.s(settleRunnable.a);
                    return;
                } else {
                    return;
                }
            case 2:
                ((com.google.android.material.timepicker.d_2) obj).i();
                return;
            default:
                AppOpenManager appOpenManager = (AppOpenManager) obj;
                Checks.checkNotNullParameter(appOpenManager, "this$0");
                try {
                    // The sleep blocks whatever thread runs this, so running it on the UI thread
                    // would freeze the UI for five seconds. An interrupt only cuts the wait short,
                    // and the UI work is still posted.
                    Thread.sleep(5000L);
                } catch (InterruptedException unused) {
                }
                AppLovinSdkUtils.runOnUiThread(new d2_2(appOpenManager, 2));
                return;
        }
    }
}
