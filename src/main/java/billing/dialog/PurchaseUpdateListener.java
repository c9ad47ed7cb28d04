/*
 * Receives purchase updates through the h_2 callback and turns them into app-wide ad and sticker
 * flags. An empty list re-enables ads and clears StickerState.isLoading. Otherwise each purchase's
 * a() is checked with StickerApi.isSubscribed, and ads stay off while that check holds. For a
 * subscribed purchase, the store's subscriptions page for its first product is opened and the
 * dialog is dismissed.
 */
package billing.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.f;
import com.android.billingclient.api.h_2;

import app.share.StickerApi;
import app.share.StickerState;

import ivan.fernandez.publicidad.InterstitialAdManager;

import java.util.Arrays;
import java.util.List;

public final class PurchaseUpdateListener implements h_2 {

    public final Activity context;
    public final BillingDialog dialog;

    public PurchaseUpdateListener(androidx.appcompat.app.AppCompatActivity ctx, BillingDialog dlg) {
        this.context = ctx;
        this.dialog = dlg;
    }

    @Override // com.android.billingclient.api.h_2
    public final void b(f result, List list) {
        Activity context = this.context;
        BillingDialog dialog = this.dialog;

        if (list.size() == 0) {
            InterstitialAdManager.adsEnabled = true;
            StickerState.isLoading = false;
            return;
        }

        int size = list.size();
        for (int i = 0; i < size; i++) {

            // Both flags are overwritten for each purchase, so the last purchase decides their
            // final values; for example, a subscribed purchase followed by an unsubscribed one
            // leaves ads enabled.
            StickerState.isLoading = StickerApi.isSubscribed(((Purchase) list.get(i)).a());
            List<String> testDeviceIds = InterstitialAdManager.testDeviceIds;
            InterstitialAdManager.adsEnabled = !StickerState.isLoading;

                if (!StickerState.isLoading) continue;

                // The subscription page is opened for the first product of this purchase
                String url;
                // Without a first product id the general subscriptions page is opened; otherwise
                // that id and this app's package name fill the sku and package query values.
                if (((Purchase) list.get(i)).b().get(0) == null) {
                    url = "https://play.google.com/store/account/subscriptions";
                } else {
                    String format = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s";
                    Object[] args = new Object[]{((Purchase) list.get(i)).b().get(0), context.getPackageName()};
                    url = String.format(format, Arrays.copyOf(args, 2));
                }

                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                dialog.dismiss();
            }

    }

}
