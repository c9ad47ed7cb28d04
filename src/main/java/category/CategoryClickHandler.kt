/*
 * Casts its argument to ModelCategory, so a null or any other type throws, and posts a
 * CategoryItemRunnable with the category, the index and the adapter to the UI thread.
 */
package category

import androidx.fragment.app.FragmentActivity
import model.ModelCategory

internal class CategoryClickHandler(private val activity: FragmentActivity, private val adapter: CategoryAdapter) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val item = o as ModelCategory
        val index = item.position
        val category = item.category
        activity.runOnUiThread(CategoryItemRunnable(category, adapter, index))
    }
}
