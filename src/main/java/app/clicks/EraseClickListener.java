/*
 * Starts background segmentation of the eraser's current image when clicked. It shows the progress
 * layout, commits the pending stroke into the working bitmap and wraps that bitmap in an
 * ImageSegmenter. The detector task's result goes through MaskToBitmapFunction into a
 * ClearAndDrawBitmap tied to the same activity, and failures go to SegmentationFailureListener.
 * Detection runs asynchronously, so onClick returns while the progress layout is still showing.
 */
package app.clicks;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import app.segmentation.ImageSegmenter;
import app.segmentation.MaskToBitmapFunction;

import h7.DetectCallable;

import ivan.fernandez.imageneraser.ImageEraserActivity;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.MultiResultCallback;

import x7.m_2;

import mlkit.error.MlKitException;

public final class EraseClickListener implements View.OnClickListener {
    public final ImageEraserActivity activity;

    public EraseClickListener(ImageEraserActivity imageEraserActivity) {
        this.activity = imageEraserActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageEraserActivity imageEraserActivity = this.activity;
        Intrinsics.checkNotNullParameter(imageEraserActivity, "this$0");
        View progressLayout = imageEraserActivity.progressLayout;
        if (progressLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressLayout.setVisibility(View.VISIBLE);
        // The stroke must be committed before the bitmap is read, or segmentation would miss the
        // latest erase.
        imageEraserActivity.commitStrokeToBitmap();
        Bitmap bitmap = imageEraserActivity.getWorkingBitmap();
        // Throws a NullPointerException when the activity has no working bitmap.
        Intrinsics.checkNotNull(bitmap);
        ImageSegmenter imageSegmenter = new ImageSegmenter(bitmap);
        ClearAndDrawBitmap clearAndDrawBitmap = new ClearAndDrawBitmap(imageEraserActivity);
        MobileVisionBase detector = imageSegmenter.segmenter;
        ic.a_2 inputImage = imageSegmenter.inputImage;
        Task process;
        // Run the detector only while it is open and the image is at least 32x32
        synchronized (detector) {
            m_2.j(inputImage, "InputImage can not be null");
            // A closed detector yields a failed Task instead of throwing, so the failure listener
            // below still receives the error.
            if (detector.c.get()) {
                process = Tasks.forException(new MlKitException("This detector is already closed!"));
            } else if (inputImage.b >= 32 && inputImage.c >= 32) {
                process = detector.d.a(detector.f, new DetectCallable(detector, 1, inputImage), detector.e.getToken());
            } else {
                process = Tasks.forException(new MlKitException("InputImage width and height should be at least 32!"));
            }
        }
        MaskToBitmapFunction maskToBitmapFunction = new MaskToBitmapFunction(imageSegmenter, clearAndDrawBitmap);
        int listenerId = 5;
        // The failure listener gets the fixed id 5, and the success path receives the mask through
        // MultiResultCallback.
        process.addOnSuccessListener(new MultiResultCallback(maskToBitmapFunction)).addOnFailureListener(new SegmentationFailureListener(listenerId));
    }
}
