package com.applovin.exoplayer2.a;

import com.android.billingclient.api.AckListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.f;

import app.share.StickerApi;
import app.share.StickerState;

import billing.BillingManager;

import ivan.fernandez.publicidad.InterstitialAdManager;

/**
 * Answer to the acknowledgement of a new purchase: once acknowledged, the purchase decides premium, ads
 * follow, and the premium status is posted.
 */
public final class p0_2 implements AckListener {
    public final Purchase purchase;
    public final BillingManager manager;

    public p0_2(Purchase purchase, BillingManager manager) {
        this.purchase = purchase;
        this.manager = manager;
    }

    @Override
    public final void a(f result) {
        if (result.a == 0) {
            StickerState.isLoading = StickerApi.isSubscribed(purchase.a());
            InterstitialAdManager.adsEnabled = !StickerState.isLoading;
            manager.proStatus.postValue(StickerState.isLoading);
        }
    }
}
