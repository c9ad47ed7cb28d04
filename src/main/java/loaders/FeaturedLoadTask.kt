package loaders

import android.app.Activity
import app.share.StickerApi
import featured.FeaturedAdapter
import model.Category
import model.IndexedItem
import org.json.JSONArray
import sticker.wastickerspps.animated.vistaprincipal.MainActivity
import sticker.wastickerspps.animated.vistaprincipal.StickerItemHandler

/**
 * Loads the featured categories from the backend on a worker thread: a loading cell per entry
 * first, then each cell is replaced once its category is built (Telegram requests). Every change
 * reaches the list on the UI thread through StickerItemHandler.
 */
class FeaturedLoadTask(private val activity: Activity, private val mode: Int, private val adapter: FeaturedAdapter) : Runnable {

    override fun run() {
        val handler = StickerItemHandler(activity as MainActivity, adapter)
        val list = try {
            JSONArray(StickerApi.get(StickerApi.backendBase + "/featured") ?: return)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        for (i in 0 until list.length()) {
            handler(IndexedItem(Category(), -1))
        }
        // A category that fails keeps its loading cell.
        for (i in 0 until list.length()) {
            try {
                handler(IndexedItem(Category(list.getJSONObject(i)), i))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
