/*
 * Click handler that closes the BillingDialog given at construction whenever its view is tapped.
 */
package billing.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final BillingDialog dialog;

    public DismissClickListener(BillingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BillingDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
