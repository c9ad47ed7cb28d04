package loaders

import androidx.fragment.app.FragmentActivity
import app.share.StickerApi
import category.CategoryAdapter
import category.CategoryClickHandler
import java.net.URL
import model.Category
import model.ModelCategory
import org.json.JSONArray

/**
 * Loads the category list from the backend on a worker thread. Every change to the shared list is
 * posted to the UI thread through CategoryClickHandler.
 */
class CategoryLoadTask(private val activity: FragmentActivity, private val mode: Int, private val adapter: CategoryAdapter) : Runnable {

    override fun run() {
        val handler = CategoryClickHandler(activity, adapter)
        val list = try {
            JSONArray(URL(StickerApi.backendBase + "/categories").readText())
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // One loading cell per category first, then each cell is replaced once its category is
        // built (two Telegram requests each). A category that fails keeps its loading cell.
        for (i in 0 until list.length()) {
            handler(ModelCategory(Category(), -1))
        }
        for (i in 0 until list.length()) {
            try {
                handler(ModelCategory(Category(list.getJSONObject(i)), i))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
