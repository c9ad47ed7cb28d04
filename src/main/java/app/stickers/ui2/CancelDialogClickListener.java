/*
 * Click handler that dismisses the fragment's controller dialog if one is set; a null controller
 * makes the click do nothing.
 */
package app.stickers.ui2;

import android.app.Dialog;
import android.view.View;

public class CancelDialogClickListener implements View.OnClickListener {
    public final StickersFragment fragment;
    public CancelDialogClickListener(StickersFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public void onClick(View view) {
        Dialog dialog = this.fragment.controller;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
