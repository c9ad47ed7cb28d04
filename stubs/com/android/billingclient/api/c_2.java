// Stand-in for Play Billing's BillingClientImpl: no Google Play; connects at once, offers the requested
// products, answers every purchase "user canceled" and owns no purchase unless a test adds one to testPurchases.
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.u_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class c_2 extends BillingClient {

    /** The purchases the store holds for this user. Empty unless a test adds some. */
    public static final List<Purchase> testPurchases = new CopyOnWriteArrayList<>();

    /** The client whose purchase flow ProxyBillingActivity completes. */
    static volatile c_2 launching;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "billing-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    public p_2 h = new p_2();
    public boolean k = true;
    public boolean m = true;
    public boolean n;
    public boolean o_2 = true;
    public boolean p = true;
    public boolean q = true;
    public boolean r = true;
    public boolean u;
    public Handler e = new Handler(Looper.getMainLooper());
    public String d = "6.0.1";
    public Context g;

    private final PurchasesUpdatedListener listener;
    /** 0 disconnected, 2 connected, 3 closed. */
    private volatile int state;

    c_2(Context context, PurchasesUpdatedListener listener, boolean pendingPurchases) {
        this.g = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.n = pendingPurchases;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        if (state != 3) state = 2;
        f result = state == 2 ? o.i : o.j;
        e.post(() -> stateListener.onBillingSetupFinished(result));
    }

    @Override
    public boolean isReady() {
        return J();
    }

    @Override
    public void endConnection() {
        state = 3;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        if (!J()) {
            e.post(() -> detailsListener.onProductDetailsResponse(o.j, new ArrayList<>()));
            return;
        }
        EXECUTOR.execute(() -> {
            List<g_2> details = new ArrayList<>();
            try {
                for (QueryProductDetailsParams.Product product : params.products) {
                    JSONObject offer = new JSONObject().put("offerIdToken", "offer-" + product.productId)
                            .put("formattedPrice", "$1.99");
                    JSONObject json = new JSONObject().put("productId", product.productId)
                            .put("type", product.productType).put("name", "Premium")
                            .put("title", "Premium").put("packageName", g.getPackageName());
                    if ("subs".equals(product.productType)) {
                        json.put("subscriptionOfferDetails", new org.json.JSONArray().put(offer));
                    } else {
                        json.put("oneTimePurchaseOfferDetails", offer);
                    }
                    details.add(new g_2(json.toString()));
                }
            } catch (JSONException ex) {
                throw new IllegalStateException(ex);
            }
            e.post(() -> detailsListener.onProductDetailsResponse(o.i, details));
        });
    }

    /** Whether the client is connected. */
    public boolean J() {
        return state == 2;
    }

    /** Reports a purchase-flow result to the purchases listener, with no purchases. */
    public void L(f result) {
        e.post(() -> listener.c(result, null));
    }

    /** Runs the callable in the background; onTimeout runs on the handler if it is not done in time. */
    public Future Q(Callable callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        try {
            Future future = EXECUTOR.submit(callable);
            if (onTimeout != null) {
                handler.postDelayed(() -> {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        onTimeout.run();
                    }
                }, (long) (timeoutMs * 0.95));
            }
            return future;
        } catch (Exception ex) {
            u_2.f("BillingClient", "Async task throws exception!", ex);
            return null;
        }
    }

    /** A handler on the calling thread's looper, else on the main looper. */
    public Handler K() {
        return Looper.myLooper() == null ? e : new Handler(Looper.myLooper());
    }

    /** The result for a request that could not be started. */
    public f O() {
        return state == 0 || state == 3 ? o.j : new f(6, "An internal error occurred.");
    }

    /** Queries the user's purchases of the given type; answers on the main looper. */
    public void R(String productType, h_2 purchasesListener) {
        if (!J()) {
            e.post(() -> purchasesListener.b(o.j, new ArrayList<>()));
            return;
        }
        EXECUTOR.execute(() -> {
            List<Purchase> owned = new ArrayList<>(testPurchases);
            e.post(() -> purchasesListener.b(o.i, owned));
        });
    }

    /** The answer to a buy-intent request: "user canceled", or the store's purchases when a test set some. */
    Bundle buyIntent() {
        Bundle bundle = new Bundle();
        if (testPurchases.isEmpty()) {
            bundle.putInt("RESPONSE_CODE", 1);
            bundle.putString("DEBUG_MESSAGE", "User canceled.");
        } else {
            launching = this;
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(g, 0,
                    new Intent(g, ProxyBillingActivity.class), PendingIntent.FLAG_IMMUTABLE));
        }
        return bundle;
    }

    /** Ends a purchase flow: the purchases listener gets the store's purchases. */
    void deliverPurchases() {
        List<Purchase> owned = new ArrayList<>(testPurchases);
        e.post(() -> listener.c(o.i, owned));
    }

    /** Marks the purchase with this token acknowledged. */
    f acknowledge(String token) {
        for (Purchase purchase : testPurchases) {
            if (token.equals(purchase.a())) {
                try {
                    purchase.c.put("acknowledged", true);
                } catch (JSONException ex) {
                    throw new IllegalStateException(ex);
                }
                return o.i;
            }
        }
        return new f(8, "Item is not owned by the user.");
    }
}
