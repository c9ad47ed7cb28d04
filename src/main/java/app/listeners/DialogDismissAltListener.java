/*
 * A dialog button handler that closes the dialog whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissAltListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A null dialog throws here before dismiss is called.
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");

        dialogInterface.dismiss();
    }
}
