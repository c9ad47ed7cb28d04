/*
 * On click, captures the graphic's editor image view as a bitmap and stores it through
 * StickerUtils. It then launches the crop activity with the BITMAP_CACHE extra set to true and
 * removes the graphic from its manager.
 */
package app.editor.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.dorrelin.photoediting.EditImageActivity;
import com.example.cropper.CropImageActivity;

import app.share.StickerUtils;

import sticker.wastickerapps.animated.R;

import kotlin.jvm.internal.Intrinsics;

public final class CropClickListener implements View.OnClickListener {

    public final ImageGraphic owner;
    public final View rootView;

    public CropClickListener(ImageGraphic owner, View view) {
        this.owner = owner;
        this.rootView = view;
    }

    @Override
    public final void onClick(View view) {
        ImageGraphic graphic = this.owner;
        View root = this.rootView;
        Intrinsics.checkNotNullParameter(graphic, "this$0");
        Intrinsics.checkNotNullParameter(root, "$rootView");
        View findViewById = root.findViewById(R.id.imgPhotoEditorImage);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById<Im\u2026EditorImage\n            )");
        Bitmap bitmap = Graphic.captureBitmap(findViewById);
        StickerUtils.saveAuxBitmap(graphic.activity, bitmap);
        EditImageActivity editImageActivity = graphic.activity;
        ActivityResultLauncher<Intent> launcher = editImageActivity.activityResultLauncher;
        // A null launcher means the activity has not set it yet; the call throws instead of
        // launching, and the graphic is kept.
        if (launcher != null) {
            launcher.launch(new Intent(editImageActivity, CropImageActivity.class).putExtra("BITMAP_CACHE", true));
            GraphicManager manager = graphic.manager;
            // With no manager the crop activity still launches, but the graphic stays where it is.
            if (manager != null) {
                manager.removeGraphic(graphic);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityResultLauncher");
        throw null;
    }
}
