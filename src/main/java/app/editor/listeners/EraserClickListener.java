/*
 * Click handler whose behaviour is chosen by type. Type 0 treats owner as an image graphic and
 * payload as its root view. It captures the editor image as a bitmap, stores it, launches the
 * eraser activity with BITMAP_CACHE set to true, and removes the graphic from its manager. Any
 * other type treats owner as an activity and payload as image data, and starts a ThumbnailLoadTask
 * on a new thread.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.dorrelin.photoediting.EditImageActivity;

import ivan.fernandez.imageneraser.ImageEraserActivity;

import model.ImageData;

import app.share.StickerUtils;

import sticker.wastickerapps.animated.R;

import app.purchase.ThumbnailLoadTask;

import kotlin.jvm.internal.Intrinsics;

public final class EraserClickListener implements View.OnClickListener {

    /**
     * Picks the branch, and with it the runtime types owner and payload must have; a mismatch
     * fails with ClassCastException at the cast.
     */
    public final int type;
    public final Object owner;
    public final Object payload;

    public EraserClickListener(Object owner, int type, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ImageGraphic graphic = (ImageGraphic) owner;
                View root = (View) payload;
                Intrinsics.checkNotNullParameter(graphic, "this$0");
                Intrinsics.checkNotNullParameter(root, "$rootView");
                View findViewById = root.findViewById(R.id.imgPhotoEditorImage);
                Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById<Im\u2026EditorImage\n            )");
                Bitmap bitmap = Graphic.captureBitmap(findViewById);
                StickerUtils.saveAuxBitmap(graphic.activity, bitmap);
                EditImageActivity editImageActivity = graphic.activity;
                ActivityResultLauncher<Intent> launcher = editImageActivity.activityResultLauncher;
                if (launcher != null) {
                    launcher.launch(new Intent(editImageActivity, ImageEraserActivity.class).putExtra("BITMAP_CACHE", true));
                    GraphicManager manager = graphic.manager;
                    if (manager != null) {
                        manager.removeGraphic(graphic);
                        return;
                    }
                    return;
                }
                // Reached only when the activity's launcher is null, after the bitmap was already
                // stored; nothing is launched or removed.
                Intrinsics.throwUninitializedPropertyAccessException("activityResultLauncher");
                throw null;
            default:
                Activity activity = (Activity) owner;
                ImageData imageData = (ImageData) payload;
                Intrinsics.checkNotNullParameter(activity, "$mContext");
                Intrinsics.checkNotNullParameter(imageData, "$idsticker");
                // Each click starts a fresh thread, so repeated clicks run several tasks at once.
                new Thread(new ThumbnailLoadTask(activity, 1, imageData)).start();
                return;
        }
    }
}
