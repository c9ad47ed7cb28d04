/*
 * Handles clicks for two screens, chosen by the action id given at construction. Id 0 treats the
 * host as the eraser activity and redoes the most recently undone stroke. Any other id treats the
 * host as the splash activity, closes its no-connection dialog if one exists and calls initAds
 * again. The host is cast to the matching activity on every click, so an id paired with the wrong
 * activity throws a ClassCastException.
 */
package app.clicks;

import android.app.Dialog;
import android.view.View;

import ivan.fernandez.imageneraser.ImageEraserActivity;

import java.util.ArrayList;

import sticker.wastickerspps.animated.vistaprincipal.Splash;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final androidx.appcompat.app.AppCompatActivity host;

    public ActionClickListener(androidx.appcompat.app.AppCompatActivity hostActivity, int actionId) {
        this.actionId = actionId;
        this.host = hostActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        androidx.appcompat.app.AppCompatActivity hostActivity = this.host;
        switch (i) {
            case 0:
                // The cast assumes id 0 is only ever paired with an ImageEraserActivity host.
                ImageEraserActivity imageEraserActivity = (ImageEraserActivity) hostActivity;
                int defaultIndex = ImageEraserActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(imageEraserActivity, "this$0");
                ArrayList arrayList = imageEraserActivity.redoPaths;
                int size = arrayList.size();
                // An empty redo list makes the click do nothing, so there is no index to remove
                // and no button states change.
                if (size != 0) {
                    // With one entry left, the redo button is disabled now because the list will
                    // be empty after this removal.
                    if (size == 1) {
                        View view2 = imageEraserActivity.ivRedo;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivRedo");
                            throw null;
                        }
                        view2.setEnabled(false);
                    }
                    // Index of the last entry, for example size 3 gives 2. It is removed from both
                    // redoPaths and redoStrokeWidths, so the two lists must stay the same length
                    // and in the same order.
                    size--;
                    // Move the last undone stroke and its width back to the drawn lists
                    ((ArrayList) imageEraserActivity.strokePaths).add(arrayList.remove(size));
                    imageEraserActivity.strokeWidths.add(imageEraserActivity.redoStrokeWidths.remove(size));
                    View view3 = imageEraserActivity.ivUndo;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivUndo");
                        throw null;
                    }
                    // The stroke list now holds at least one entry, so undo is re-enabled if it
                    // was off.
                    if (!view3.isEnabled()) {
                        View view4 = imageEraserActivity.ivUndo;
                        if (view4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivUndo");
                            throw null;
                        }
                        view4.setEnabled(true);
                    }
                    // Redraws the canvas so the restored stroke becomes visible.
                    imageEraserActivity.redrawPaths();
                    return;
                }
                return;
            default:
                Splash splash = (Splash) hostActivity;
                int flag = Splash.FLAG_NONE;
                Intrinsics.checkNotNullParameter(splash, "this$0");
                Dialog dialog = splash.noConnectionDialog;
                // The dialog field can be null when no dialog was created, so dismiss is guarded.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Called with true only after the dialog is gone, so a new failure can show a
                // fresh dialog.
                splash.initAds(true);
                return;
        }
    }
}
