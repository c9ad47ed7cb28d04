// Stand-in for Play Billing's acknowledge time-out: answers SERVICE_TIMEOUT.
package com.android.billingclient.api;

public final class z implements Runnable {
    private final AckListener listener;

    public z(c_2 client, int kind, AckListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(o.k);
    }
}
