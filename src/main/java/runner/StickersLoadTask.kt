package runner

import android.view.View
import app.share.StickerApi
import app.stickers.ui.StickersAdapter
import app.stickers.ui.UiThreadLambda
import com.airbnb.lottie.LottieAnimationView
import model.ImageData
import model.ModelSticker
import org.json.JSONObject
import sticker.wastickerapps.animated.R
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView

/**
 * Fills the sticker grid from the Telegram set named by the screen, on a worker thread; each
 * sticker is appended on the UI thread. Animated and video stickers show their still thumbnail,
 * which decodes as an image. The loading animation is hidden at the end.
 */
class StickersLoadTask(private val view: ListStickersView, private val mode: Int, private val adapter: StickersAdapter) : Runnable {

    override fun run() {
        val post = UiThreadLambda(view, adapter)
        try {
            val json = StickerApi.getStickerSet(view.packName)
            if (json != null && json != "") {
                val stickers = JSONObject(json).getJSONObject("result").getJSONArray("stickers")
                val fileBase = StickerApi.telegramBase + "/file/botYOUR_BOT_TOKEN/"
                for (i in 0 until stickers.length()) {
                    val sticker = stickers.getJSONObject(i)
                    val still = sticker.optBoolean("is_animated") || sticker.optBoolean("is_video")
                    val fileId = if (still && sticker.has("thumb")) sticker.getJSONObject("thumb").getString("file_id") else sticker.getString("file_id")
                    val path = StickerApi.getFilePath(fileId) ?: continue
                    post(ModelSticker(ImageData(url = fileBase + path, idsticker = sticker.getString("file_unique_id")), -1))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        view.runOnUiThread { view.findViewById<LottieAnimationView>(R.id.loging).visibility = View.GONE }
    }
}
