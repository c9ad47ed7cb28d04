// Stand-in for Play Billing's PurchasesUpdatedListener (c = onPurchasesUpdated).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void c(f result, List purchases);
}
