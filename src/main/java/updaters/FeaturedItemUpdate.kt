package updaters

import featured.FeaturedAdapter
import featured.FeaturedStore
import model.Category

/**
 * Runs on the UI thread: puts the category at index in the featured list (appended when index is
 * -1 or the list's size) and refreshes the strip.
 */
class FeaturedItemUpdate(private val item: Category?, private val adapter: FeaturedAdapter, private val index: Int) : Runnable {
    override fun run() {
        val category = item ?: return
        val items = FeaturedStore.items
        if (index < 0 || index >= items.size) {
            items.add(category)
            adapter.notifyItemInserted(items.size - 1)
        } else {
            items[index] = category
            adapter.notifyItemChanged(index)
        }
    }
}
