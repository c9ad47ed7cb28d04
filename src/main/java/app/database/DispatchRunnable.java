package app.database;

import android.graphics.Bitmap;
import android.media.MediaCodec;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cropper.CropImageActivity;
import com.example.cropper.CropImageView;
import com.example.cropper.CropOverlayView;

import app.stickers.ui.StickersAdapter;

import support.CastCheck;

import util.Checks;

/**
 * Runs one of several actions chosen by mode. The type of target depends on mode, so a mismatched
 * pair fails with a ClassCastException only when run() is called.
 */
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DispatchRunnable(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                CastCheck.check(obj);
                Checks.checkNotNullParameter(null, "this$0");
                throw null;
            case 1:
                ((MediaCodec) obj).start();
                return;
            case 2:
                CropImageActivity cropImageActivity = (CropImageActivity) obj;
                int defaultIndex = CropImageActivity.DEFAULT_INDEX;
                Checks.checkNotNullParameter(cropImageActivity, "this$0");
                CropImageView cropImageView = cropImageActivity.cropImageView;
                // An unset cropImageView throws before the overlay is touched.
                if (cropImageView == null) {
                    Checks.throwUninitializedPropertyAccessException("mCropImageView");
                    throw null;
                }
                CropOverlayView cropOverlayView = cropImageView.cropOverlayView;
                // The stored ratio is set to 1:1 before fixed-ratio mode is switched off.
                cropOverlayView.setAspectRatioX(1);
                cropOverlayView.setAspectRatioY(1);
                cropImageView.setFixedAspectRatio(false);
                return;
            default:
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) obj;
                Checks.checkNotNullParameter(viewHolder, "$viewHolder");
                // The holder must be a StickerViewHolder or this cast throws. Its bitmap is shown
                // on animationView.
                StickersAdapter.StickerViewHolder stickerViewHolder = (StickersAdapter.StickerViewHolder) viewHolder;
                Bitmap bitmap = stickerViewHolder.bitmap;
                stickerViewHolder.animationView.setImageBitmap(bitmap);
                return;
        }
    }
}
