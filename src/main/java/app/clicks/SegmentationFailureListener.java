package app.clicks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of the eraser's automatic background removal (id 5): logs the failure. It holds
 * no activity, so the progress view stays up.
 */
public final class SegmentationFailureListener implements OnFailureListener {
    public final int id;

    public SegmentationFailureListener(int id) {
        this.id = id;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        Log.e("ImageEraser", "Segmentation failed (" + id + ")", e);
    }
}
