package app.stickers.ui2

import android.Manifest
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import app.imagepicker.PickImageUtils
import app.share.StickerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sticker.wastickerapps.animated.R
import sticker.wastickerspps.animated.vistaprincipal.MainActivity
import java.io.IOException

// When canReadUri holds, decodes the picked image and hands it to StickerUtils (the
// storage permissions are requested only while a read still needs them); otherwise
// shows a no-permissions toast on the main thread.
suspend fun storageReadJob(activity: MainActivity, uri: Uri) {
    // An unreadable uri only shows a toast; nothing is decoded.
    if (PickImageUtils.canReadUri(activity.baseContext, uri)) {
        // Decoded unless the read still needs the storage permission, which is then requested
        // under request code 201.
        if (!PickImageUtils.isReadExternalStoragePermissionsRequired(activity.baseContext, uri)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(activity.baseContext.contentResolver, uri)
                    StickerUtils.saveAuxBitmap(activity.baseContext, bitmap)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                val source = ImageDecoder.createSource(activity.baseContext.contentResolver, uri)
                try {
                    val bitmap = ImageDecoder.decodeBitmap(source)
                    StickerUtils.saveAuxBitmap(activity.baseContext, bitmap)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            activity.requestPermissions(
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                201
            )
        }
    } else {
        // Switched to the main dispatcher because a Toast must be shown on the main thread.
        withContext(Dispatchers.Main) {
            Toast.makeText(activity.baseContext, activity.getString(R.string.crop_image_activity_no_permissions),
                Toast.LENGTH_SHORT).show()
        }
    }
}
