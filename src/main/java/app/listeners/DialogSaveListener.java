/*
 * Holds the editing activity passed to its constructor and asks it to save the image on any dialog
 * button. Neither the dialog nor the button index is used.
 */
package app.listeners;

import android.content.DialogInterface;

import com.dorrelin.photoediting.EditImageActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Calls saveImage on the activity whichever button was pressed.
 */
public final class DialogSaveListener implements DialogInterface.OnClickListener {

    public final EditImageActivity activity;

    public DialogSaveListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditImageActivity editImageActivity = this.activity;
        // A null activity throws here, so no save is started.
        Intrinsics.checkNotNullParameter(editImageActivity, "this$0");
        // This handler does not dismiss the dialog.
        editImageActivity.saveImage();
    }
}
