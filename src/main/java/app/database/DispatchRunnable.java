/*
 * Runs a deferred action chosen by mode. Mode 1 starts a media codec. Mode 2 sets a crop view to a
 * 1:1 aspect ratio without locking it. Mode 0 and any other value put a sticker holder's stored
 * bitmap into its animation view.
 */
package app.database;

import android.graphics.Bitmap;
import android.media.MediaCodec;

import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.example.cropper.CropImageActivity;

import app.stickers.ui.StickersAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DispatchRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 1:
                ((MediaCodec) target).start();
                return;
            case 2:
                CropImageActivity cropImageActivity = (CropImageActivity) target;
                Intrinsics.checkNotNullParameter(cropImageActivity, "this$0");
                CropImageView cropImageView = cropImageActivity.mCropImageView;
                // The crop view field must be set before this runs; if it is not, the access fails
                // as an uninitialized property.
                if (cropImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCropImageView");
                    throw null;
                }
                cropImageView.setAspectRatio(1, 1);
                // Clearing the fixed flag after setting the ratio keeps 1:1 as the stored ratio
                // without locking the crop window to it.
                cropImageView.setFixedAspectRatio(false);
                return;
            default:
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) target;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                // The holder must be a StickerViewHolder; any other ViewHolder fails this cast.
                StickersAdapter.StickerViewHolder stickerViewHolder = (StickersAdapter.StickerViewHolder) viewHolder;
                Bitmap bitmap = stickerViewHolder.bitmap;
                stickerViewHolder.animationView.setImageBitmap(bitmap);
                return;
        }
    }
}
