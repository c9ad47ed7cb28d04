package com.applovin.exoplayer2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of the eraser's automatic background removal (id 5): logs the failure. It holds
 * no activity, so the progress view stays up.
 */
public final class q0_2 implements OnFailureListener {
    public final int id;

    public q0_2(int i) {
        this.id = i;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        Log.e("ImageEraser", "Segmentation failed (" + id + ")", e);
    }
}
