// Stand-in for Play Billing's buy-intent request (with extra params): answers from the stand-in store.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class a0_2 implements Callable<Bundle> {
    private final c_2 client;

    public a0_2(c_2 client, int apiVersion, String productId, String productType, e_2 params, Bundle extraParams) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.buyIntent();
    }
}
