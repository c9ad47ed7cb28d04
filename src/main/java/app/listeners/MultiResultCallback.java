/*
 * Works as two kinds of callback, and the type of target depends on the use. As an activity result
 * callback, target is an EditImageActivity: on RESULT_OK it loads the image at the returned
 * intent's data URI through MediaStore and adds it to the photo editor. As a success listener,
 * target is a Function1, and the result is passed to it. Any throwable, checked ones included, is
 * thrown on unchanged through rethrow.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.dorrelin.photoediting.EditImageActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class MultiResultCallback implements ActivityResultCallback<ActivityResult>, OnSuccessListener {

    public final Object target;

    public MultiResultCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        try {
            // The cast is inside the try, so a wrong target type reaches rethrow as a
            // ClassCastException.
            EditImageActivity editImageActivity = (EditImageActivity) this.target;
            Intrinsics.checkNotNullParameter(editImageActivity, "this$0");
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent intent = result.getData();
                if (intent != null) {

                    // getBitmap can throw IOException, a checked exception, and the try lets
                    // onActivityResult throw it without declaring it.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(editImageActivity.getContentResolver(), intent.getData());

                    editImageActivity.getPhotoEditor().addImage(bitmap);
                }
            }
        } catch (Throwable th) {
            // rethrow never returns; the throw here only lets the compiler see that this branch
            // ends.
            throw rethrow(th);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        Function1 action = (Function1) this.target;
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        // A wrong target type fails at the Function1 cast before invoke is reached.
        action.invoke(result);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable comes out as it is,
        // whatever its type.
        throw (T) thrown;
    }
}
