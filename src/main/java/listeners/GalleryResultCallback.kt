package listeners

import android.app.Activity
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dorrelin.photoediting.EditImageActivity

/**
 * Gallery result: the picked image is decoded and added to the editor.
 */
class GalleryResultCallback(private val activity: EditImageActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            activity.mPhotoEditor.addImage(MediaStore.Images.Media.getBitmap(activity.contentResolver, data.data))
        }
    }
}
