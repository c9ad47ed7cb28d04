// Stand-in for Play Billing's ProxyBillingActivity: completes the purchase flow at once and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c_2 client = c_2.launching;
        c_2.launching = null;
        if (client != null) client.deliverPurchases();
        finish();
    }
}
