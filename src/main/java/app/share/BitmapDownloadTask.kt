package app.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.json.JSONArray
import java.net.URL

/**
 * Downloads sticker [index] of a Telegram set for the editor's sticker strip [variant] and adds it
 * to [data], which becomes StickerUtils.stickerCache[variant]. One task runs per sticker, all on
 * the same list, so the adds share a lock; the order is the order the downloads finish.
 */
class BitmapDownloadTask(
    private val stickers: JSONArray,
    private val index: Int,
    private val data: ArrayList<Bitmap>,
    private val variant: Int
) : Runnable {
    override fun run() {
        try {
            val fileId = stickers.getJSONObject(index).getString("file_id")
            val path = StickerApi.getFilePath(fileId) ?: return
            val bitmap = URL(StickerApi.fileBase + path).openStream().use { BitmapFactory.decodeStream(it) } ?: return
            synchronized(StickerUtils.stickerCache) {
                data.add(bitmap)
                StickerUtils.stickerCache[variant] = data
            }
        } catch (e: Exception) {
            // a sticker that cannot be had is left out
        }
    }
}
