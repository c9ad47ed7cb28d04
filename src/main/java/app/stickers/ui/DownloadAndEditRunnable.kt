package app.stickers.ui

import android.content.Intent
import app.share.StickerApi
import app.share.StickerDialog
import app.share.StickerUtils
import com.dorrelin.photoediting.EditImageActivity
import java.io.IOException

class DownloadAndEditRunnable(private val adapter: StickersAdapter,
                              private val position: Int,
                              private val loadingDialog: StickerDialog) : Runnable {

    override fun run() {
        val itemImage = adapter.stickers[position]
        val activity = adapter.activity
        // This is a blocking HTTP fetch, so run this runnable off the main thread or Android
        // throws NetworkOnMainThreadException. A failed download opens no editor.
        try {
            val imageBitmap = StickerApi.downloadBitmap(itemImage.url)
            // The padded bitmap is saved before the editor is started, so it exists when the editor
            // opens.
            StickerUtils.saveAuxBitmap(activity, StickerApi.padToSquare(activity, imageBitmap))

            val editIntent = Intent(activity, EditImageActivity::class.java)
            editIntent.putExtra("BITMAP_CACHE", true)
            // The result handler must match request code 231.
            activity.startActivityForResult(editIntent, 231)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        loadingDialog.dismiss()
    }
}
