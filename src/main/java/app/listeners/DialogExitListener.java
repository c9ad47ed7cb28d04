/*
 * A dialog button handler that finishes the editing activity given to its constructor, whichever
 * button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dorrelin.photoediting.EditImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogExitListener implements DialogInterface.OnClickListener {

    public final EditImageActivity activity;

    public DialogExitListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditImageActivity editImageActivity = this.activity;
        // A null activity throws here, and then nothing is finished.
        Intrinsics.checkNotNullParameter(editImageActivity, "this$0");

        // The dialog is not dismissed here, so finishing the activity is the only step.
        editImageActivity.finish();
    }
}
