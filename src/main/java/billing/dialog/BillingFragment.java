package billing.dialog;

import android.app.Activity;
import android.app.Dialog;

import products.ProductInfo;

/**
 * What a Buy button needs: the products, the activity that starts the purchase flow and the dialog to close
 * once the flow has started.
 */
public final class BillingFragment {
    public final ProductInfo productInfo;
    public final Activity activity;
    public final Dialog dialog;

    public BillingFragment(ProductInfo productInfo, Activity activity, Dialog dialog) {
        this.productInfo = productInfo;
        this.activity = activity;
        this.dialog = dialog;
    }
}
