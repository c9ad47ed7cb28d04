/*
 * Handles two asynchronous outcomes, and each reads owner as a different type. As a purchase
 * listener, c receives a billing result and a list of purchases. On code 0 it acknowledges
 * purchases not yet acknowledged and, for those whose stored state is 4, clears the loading flag,
 * enables ads and posts false to the manager's pro status. Any other code performs that same
 * reset. As a task continuation, then copies a finished task's result or exception into a
 * TaskCompletionSource.
 */
package app.purchase;

import android.text.TextUtils;

import billing.BillingManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.f;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.o;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.y_2;
import com.android.billingclient.api.z;
import com.applovin.exoplayer2.a.p0_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import helpers.BackDispatcherHelper;

import app.share.StickerState;

import ivan.fernandez.publicidad.InterstitialAdManager;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

final public class PurchaseCallback implements Continuation, i_2 {
    /**
     * Must hold a BillingManager when c is called and a TaskCompletionSource when then is called;
     * the other type fails its cast with ClassCastException.
     */
    public final Object owner;

    public PurchaseCallback(Object object) {
        this.owner = object;
    }

    /**
     * Only code 0 reads the list; codes 1 and above skip it and end in the reset.
     */
    @Override
    public final void c(f billingResult, List list) {
        BillingManager billingManager = (BillingManager) this.owner;
        int responseCode = billingResult.a;
        var getProStatus = billingManager.proStatus;
        switch (responseCode) {
            case 0:
                if (list != null) {
                    Iterator<Purchase> it = ((List<Purchase>) list).iterator();
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase) it.next();
                        // A missing purchaseState field reads as 1, which is not 4 and so maps to
                        // 1.
                        int purchaseState = purchase.c.optInt("purchaseState", 1);
                        // a stored state of 4 maps to 2, any other to 1
                        if (purchaseState == 4) {
                            purchaseState = 2;
                        } else {
                            purchaseState = 1;
                        }
                        if (purchaseState != 1) {
                            if (purchaseState != 2) {
                                continue;
                            } else {
                                // Because isLoading is set to false first, adsEnabled becomes true
                                // and false is posted to the pro status.
                                StickerState.isLoading = false;
                                List<String> testDeviceIds = InterstitialAdManager.testDeviceIds;
                                InterstitialAdManager.adsEnabled = !StickerState.isLoading;
                                getProStatus.postValue(Boolean.valueOf(StickerState.isLoading));
                            }
                        } else {
                            // A missing acknowledged field counts as true, so only purchases
                            // explicitly marked false are acknowledged.
                            if (!purchase.c.optBoolean("acknowledged", true)) {
                                final String purchaseToken = purchase.a();
                                // A null token throws and ends the loop, so later purchases in the
                                // list go unhandled; an empty token passes here and is caught by
                                // the isEmpty check below.
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                com.android.billingclient.api.a_2 params = new com.android.billingclient.api.a_2();
                                params.a = purchaseToken;
                                c_2 billingClient = billingManager.billingClient;
                                // With no billing client, the acknowledgement is skipped and the
                                // listener is never called.
                                if (billingClient != null) {
                                    final p0_2 listener = new p0_2(purchase, billingManager);
                                    // Each failed precondition logs an entry with its own code and
                                    // hands a preset result straight to the listener, so the
                                    // listener hears back even when no request is sent.
                                    if (!billingClient.J()) {
                                        p_2 logger = billingClient.h;
                                        f result = o.j;
                                        logger.a(BackDispatcherHelper.createLogEntry(2, 3, result));
                                        listener.a(result);
                                    } else if (TextUtils.isEmpty(params.a)) {
                                        u_2.e("BillingClient", "Please provide a valid purchase token.");
                                        p_2 logger = billingClient.h;
                                        f result = o.g;
                                        logger.a(BackDispatcherHelper.createLogEntry(26, 3, result));
                                        listener.a(result);
                                    } else if (!billingClient.n) {
                                        p_2 logger = billingClient.h;
                                        f result = o.b;
                                        logger.a(BackDispatcherHelper.createLogEntry(27, 3, result));
                                        listener.a(result);
                                    } else if (billingClient.Q(new y_2(billingClient, params, listener), 30000L, new z(billingClient, 0, listener), billingClient.K()) == null) {
                                        f result = billingClient.O();
                                        billingClient.h.a(BackDispatcherHelper.createLogEntry(25, 3, result));
                                        listener.a(result);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
                // A null list under code 0 returns without clearing the loading flag or posting
                // the pro status.
                return;
            case 1:
                StickerState.isLoading = false;
                List<String> testDeviceIds = InterstitialAdManager.testDeviceIds;
                InterstitialAdManager.adsEnabled = !StickerState.isLoading;
                getProStatus.postValue(Boolean.valueOf(StickerState.isLoading));
                return;
            default:
                break;
        }
        // Example: code 3 reaches here, so isLoading becomes false, adsEnabled becomes true and
        // false is posted.
        StickerState.isLoading = false;
        List<String> testDeviceIds = InterstitialAdManager.testDeviceIds;
        InterstitialAdManager.adsEnabled = !StickerState.isLoading;
        getProStatus.postValue(Boolean.valueOf(StickerState.isLoading));
        return;

    }

    @Override
    public final Object then(Task task) {
        // trySetResult and trySetException leave an already completed source as it is instead of
        // throwing.
        TaskCompletionSource<Object> completionSource = (TaskCompletionSource<Object>) this.owner;
        if (task.isSuccessful()) {
            completionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task that reports no exception throws NullPointerException here instead of
            // completing the source.
            Objects.requireNonNull(exception);
            completionSource.trySetException(exception);
        }
        // Returns null because the outcome is delivered only through the completion source.
        return null;
    }

}
