package app.purchase

import android.app.Activity
import android.net.Uri
import app.share.RemoveStickerCoroutine
import app.share.StickerApi
import app.share.StickerUtils
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.coroutines.runBlocking
import model.Category
import model.ImageData
import org.json.JSONObject

/**
 * Worker-thread jobs. Mode 1 (activity, image): the confirmed unlike - the sticker's row and file
 * are removed, then the confirm dialog closes and unlikes are allowed again. Mode 2 (category,
 * icon view): a category with no icon gets its first pack's Telegram thumbnail.
 */
class ThumbnailLoadTask(private val first: Any, private val mode: Int, private val second: Any) : Runnable {

    override fun run() {
        when (mode) {
            1 -> {
                val activity = first as Activity
                val imageData = second as ImageData
                runBlocking { RemoveStickerCoroutine.run(activity, imageData.idsticker!!) }
                activity.runOnUiThread {
                    StickerUtils.currentDialog?.dismiss()
                    StickerUtils.isDownloading = false
                }
            }
            else -> {
                val category = first as Category
                val view = second as SimpleDraweeView
                try {
                    val json = StickerApi.getStickerSet(category.telegramUrl ?: return) ?: return
                    val result = JSONObject(json).getJSONObject("result")
                    val thumb = if (result.has("thumb")) result.getJSONObject("thumb") else result.getJSONArray("stickers").getJSONObject(0).getJSONObject("thumb")
                    val path = StickerApi.getFilePath(thumb.getString("file_id")) ?: return
                    val url = StickerApi.telegramBase + "/file/botYOUR_BOT_TOKEN/" + path
                    category.iconUrl = url
                    view.post { view.setImageURI(Uri.parse(url)) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
