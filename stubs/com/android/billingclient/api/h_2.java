// Stand-in for Play Billing's PurchasesResponseListener (b = onQueryPurchasesResponse).
package com.android.billingclient.api;

import java.util.List;

public interface h_2 {
    void b(f result, List purchases);
}
