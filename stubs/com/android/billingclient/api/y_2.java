// Stand-in for Play Billing's acknowledge request: marks the purchase acknowledged, answers on the main looper.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public final class y_2 implements Callable<Object> {
    private final c_2 client;
    private final a_2 params;
    private final AckListener listener;

    public y_2(c_2 client, a_2 params, AckListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        f result = client.acknowledge(params.a);
        client.e.post(() -> listener.a(result));
        return null;
    }
}
