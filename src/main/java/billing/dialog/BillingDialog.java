/*
 * Builds the premium dialog from a `ProductInfo`. `onCreate` inflates one row per entry of
 * `productDetailsList` and wires each Buy button to a `BuyClickListener` with the row's index and
 * one shared `BillingFragment`. Each time the dialog starts, `onStart` passes "subs" and a
 * `PurchaseUpdateListener` to the stored billing client.
 */
package billing.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.c_2;
import com.android.billingclient.api.g_2;

import products.ProductInfo;
import sticker.wastickerapps.animated.R;

/**
 * The premium dialog: a row per product (title, price, Buy) and a close button. When shown it checks the
 * user's subscriptions, and PurchaseUpdateListener sends a subscriber to the store's subscription page.
 */
public final class BillingDialog extends Dialog {
    public final AppCompatActivity activity;
    public final ProductInfo productInfo;

    public BillingDialog(AppCompatActivity activity, ProductInfo productInfo) {
        super(activity);
        this.activity = activity;
        this.productInfo = productInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `requestWindowFeature` must run before `setContentView`, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_billing);
        LinearLayout rows = findViewById(R.id.billing_products);
        // All rows share this holder, and only the index passed to `BuyClickListener` tells them
        // apart, so that index must equal the product's position in the list.
        BillingFragment holder = new BillingFragment(productInfo, activity, this);
        // With an empty list, only the close button is shown.
        for (int i = 0; i < productInfo.productDetailsList.size(); i++) {
            g_2 product = productInfo.productDetailsList.get(i);
            View row = getLayoutInflater().inflate(R.layout.row_billing_product, rows, false);
            ((TextView) row.findViewById(R.id.billing_product_title)).setText(product.getName());
            ((TextView) row.findViewById(R.id.billing_product_price)).setText(product.getFormattedPrice());
            row.findViewById(R.id.billing_buy).setOnClickListener(new BuyClickListener(holder, i));
            rows.addView(row);
        }
        findViewById(R.id.billing_close).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        c_2 client = productInfo.billingClient;
        // With no billing client, `onStart` does nothing beyond the superclass call.
        if (client != null) {
            client.R("subs", new PurchaseUpdateListener(activity, this));
        }
    }
}
