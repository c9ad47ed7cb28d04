/*
 * Dismisses the fragment's controller dialog on click, reading the field at click time so a dialog
 * set later is still seen; null does nothing.
 */
package app.stickers.ui2;

import android.app.Dialog;
import android.view.View;

public class CloseDialogClickListener implements View.OnClickListener {
    public final StickersFragment fragment;
    public CloseDialogClickListener(StickersFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        Dialog dialog = fragment.controller;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
