// Stand-in for Play Billing's SkuDetails (type only; never built).
package com.android.billingclient.api;

public final class SkuDetails {
    private SkuDetails() {
    }
}
