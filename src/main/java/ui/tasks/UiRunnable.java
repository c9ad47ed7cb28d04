/*
 * Runs a single action for any kind: it shows a dialog on the StickersFragment target, using the
 * given click listener, and stores that dialog in the fragment's controller field. If the fragment
 * has no context at run time, nothing is shown and controller stays unchanged.
 */
package ui.tasks;

import android.content.Context;
import android.view.View;

import app.share.StickerDialog;
import app.stickers.ui2.StickersFragment;

import sticker.wastickerapps.animated.R;

public final class UiRunnable implements Runnable {

    public UiRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public final int kind;
    public final Object argument;
    public final Object target;

    @Override
    public final void run() {
        // Every kind, including 0, takes the default branch.
        switch (kind) {
            default:
                {
                    StickersFragment fragment = (StickersFragment) target;
                    // The argument is the listener handed to the dialog.
                    View.OnClickListener listener = (View.OnClickListener) argument;
                    Context context = fragment.getContext();
                    // Fragment.getContext returns null when the fragment is not attached, so the
                    // dialog is skipped in that case.
                    if (context != null) {
                        (fragment.controller = new StickerDialog(context, fragment.getString(R.string.yaanadidowhassap),
                                fragment.getString(R.string.ok), null, listener, false)).show();
                    }
                    break;
                }
        }
    }
}
