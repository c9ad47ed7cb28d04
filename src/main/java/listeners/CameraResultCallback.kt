package listeners

import android.app.Activity
import android.graphics.Bitmap
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dorrelin.photoediting.EditImageActivity

/**
 * Camera result: the photo's thumbnail (extra "data") is added to the editor; a missing one adds nothing.
 */
class CameraResultCallback(private val activity: EditImageActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            (result.data?.extras?.get("data") as? Bitmap)?.let { activity.mPhotoEditor.addImage(it) }
        }
    }
}
