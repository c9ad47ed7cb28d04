/*
 * Runs one of several unrelated deferred actions, picked by an integer mode fixed at construction,
 * and casts the single stored target to the type that mode expects. Mode 0 registers a callback
 * with a bound invalidation service and then adds the holder's observer to its tracker. Mode 3
 * reads whether a dropdown's popup is showing and passes that on. Modes other than 0 to 3 refresh
 * a pack list adapter. A target that does not match its mode fails with a ClassCastException when
 * run.
 */
package app.database;

import android.os.RemoteException;
import android.util.Log;

import dropdown.DropdownDelegate;

import app.stickers.ui2.PackListAdapter;

import util.Checks;

public final class ActionRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public ActionRunnable(Object obj, int mode) {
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
                try {
                    InvalidationService invalidationService = observerHolder.service;
                    // With no bound service, nothing is registered and the observer is not added
                    // to the tracker either.
                    if (invalidationService != null) {
                        // The id returned by the service is stored on the holder before the local
                        // observer is added.
                        observerHolder.clientId = invalidationService.registerCallback(observerHolder.callback, observerHolder.name);
                        Tracker tracker = observerHolder.tracker;
                        Tracker.Observer observer = observerHolder.observer;
                        if (observer == null) {
                            Checks.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                        tracker.addObserver(observer);
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            case 1:
                com.applovin.exoplayer2.m.a.i_2.a((com.applovin.exoplayer2.m.a.i_2) obj);
                return;
            case 2:
                com.applovin.exoplayer2.ui.d_2.a((com.applovin.exoplayer2.ui.d_2) obj);
                return;
            case 3:
                DropdownDelegate dropdownDelegate = (DropdownDelegate) obj;
                boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                // The listener gets the new state before the field is updated, so during that call
                // popupShowing still holds the previous value.
                dropdownDelegate.onPopupShowingChanged(isPopupShowing);
                dropdownDelegate.popupShowing = isPopupShowing;
                return;
            default:
                ((PackListAdapter) obj).notifyDataSetChanged();
                return;
        }
    }
}
