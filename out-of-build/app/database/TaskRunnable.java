/*
 * Runs a deferred action chosen by mode. Mode 1 makes a held drawable jump to its current state
 * without animating. Mode 2 handles an intent request that took too long: it logs a warning and
 * completes the request's task with a null result. Modes above 2 refresh a sticker list adapter.
 */
package app.database;

import android.util.Log;

import app.stickers.ui2.StickerListAdapter;

import messaging.IntentConnection;

import support.CastCheck;

import util.Checks;

import widgets.DrawableHolder;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public TaskRunnable(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                CastCheck.check(this.target);
                Checks.checkNotNullParameter(null, "this$0");
                throw null;
            case 1:
                ((DrawableHolder) this.target).drawable.jumpToCurrentState();
                return;
            case 2:
                IntentConnection.IntentRequest request = (IntentConnection.IntentRequest) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " App may get closed.");
                // The task is completed even though the intent's processing may not be finished,
                // so whatever waits on it can go on.
                request.taskSource.trySetResult(null);
                return;
            default:
                ((StickerListAdapter) this.target).notifyDataSetChanged();
                return;
        }
    }
}
