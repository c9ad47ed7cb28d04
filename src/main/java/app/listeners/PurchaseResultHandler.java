package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.f;
import com.dorrelin.photoediting.EditImageActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import analytics.AnalyticsProxy;
import billing.BillingManager;
import logging.EventLogger;
import app.share.StickerApi;
import app.share.StickerState;

import ivan.fernandez.publicidad.InterstitialAdManager;

import java.util.Iterator;
import java.util.List;

import sync.SyncScheduler;

import runtime.Checks;

/**
 * Serves several callback roles. Each method casts target to the type its role needs.
 */
public final class PurchaseResultHandler implements androidx.activity.result.b_2, EventLogger, OnSuccessListener,
        com.android.billingclient.api.h_2 {

    public final Object target;

    public PurchaseResultHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void logEvent(Bundle bundle) {
        ((AnalyticsProxy) this.target).logger.logEvent(bundle);
    }

    @Override
    public final void a(Object obj) {
        try {
            EditImageActivity editImageActivity = (EditImageActivity) this.target;
            androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
            int i = EditImageActivity.T;
            Checks.checkNotNullParameter(editImageActivity, "this$0");
            if (result.c == -1) {
                Intent intent = result.d;
                if (intent != null) {

                    // getBitmap does blocking I/O and can throw IOException, which the catch below
                    // passes on unchecked.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(editImageActivity.getContentResolver(), intent.getData());

                    editImageActivity.Z().j(bitmap);
                }
            }
        } catch (Throwable th) {
            // rethrow never returns; the throw only satisfies the compiler. The original exception
            // propagates unchanged.
            throw rethrow(th);
        }
    }

    @Override
    public final void b(f result, List list) {
        BillingManager manager = (BillingManager) this.target;
        Checks.checkNotNullParameter(manager, "this$0");
        Checks.checkNotNullParameter(result, "<anonymous parameter 0>");
        Checks.checkNotNullParameter(list, "list");
        // Each purchase overwrites the flag, so the last one decides. An empty list posts the
        // previous value.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase next = (Purchase) it.next();
            StickerState.isLoading = StickerApi.isSubscribed(next.a());
            List<String> list2 = InterstitialAdManager.testDeviceIds;
            // Ads are enabled exactly when isLoading is false.
            InterstitialAdManager.adsEnabled = !StickerState.isLoading;
        }
        manager.subscribed.j(Boolean.valueOf(StickerState.isLoading));
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        SyncScheduler scheduler = (SyncScheduler) obj;
        com.google.firebase.messaging.a_2 shared = FirebaseMessaging.n;
        if (messaging.e() && scheduler.queue.peek() != null) {
            boolean syncScheduled;
            // The flag is read under the scheduler's own lock.
            synchronized (scheduler) {
                syncScheduled = scheduler.syncScheduled;
            }
            if (!syncScheduled) {

                scheduler.scheduleSync(0L);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and any Throwable passes through, checked ones
        // included.
        throw (T) thrown;
    }
}
