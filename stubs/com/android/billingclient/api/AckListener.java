// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (a = onAcknowledgePurchaseResponse).
package com.android.billingclient.api;

public interface AckListener {
    void a(f result);
}
