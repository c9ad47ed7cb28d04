package listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.share.StickerUtils
import com.dorrelin.photoediting.EditImageActivity

/**
 * Cropper and eraser result: the image they left in the aux bitmap comes back as a new graphic.
 */
class EditResultCallback(private val activity: EditImageActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data?.getBooleanExtra("BITMAP_CACHE", false) == true) {
            activity.mPhotoEditor.addImage(StickerUtils.loadAuxBitmap(activity))
        }
    }
}
