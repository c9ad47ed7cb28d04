// Stand-in for Play Billing's BillingClient: no Google Play; the client and its builder are plain objects.
package com.android.billingclient.api;

import android.content.Context;

public abstract class BillingClient {

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Connects; the listener hears the setup result on the main looper. */
    public abstract void startConnection(BillingClientStateListener listener);

    public abstract boolean isReady();

    public abstract void endConnection();

    /** Answers with one product per requested id, on the main looper. */
    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchases = true;
            return this;
        }

        public c_2 build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new c_2(context, listener, pendingPurchases);
        }
    }
}
