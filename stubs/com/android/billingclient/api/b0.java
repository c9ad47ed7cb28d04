// Stand-in for Play Billing's plain buy-intent request: answers from the stand-in store.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class b0 implements Callable<Bundle> {
    private final c_2 client;

    public b0(c_2 client, String productId, String productType) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.buyIntent();
    }
}
