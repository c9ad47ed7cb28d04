package app.listeners;

import android.content.DialogInterface;

import com.dorrelin.photoediting.EditImageActivity;

import runtime.Checks;

/**
 * Calls o0 on the activity whichever button was pressed.
 */
public final class DialogSaveAltListener implements DialogInterface.OnClickListener {

    public final EditImageActivity activity;

    public DialogSaveAltListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i3 = EditImageActivity.T;
        EditImageActivity editImageActivity = this.activity;
        Checks.checkNotNullParameter(editImageActivity, "this$0");
        editImageActivity.o0();
    }
}
