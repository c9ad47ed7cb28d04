package category

import model.Category

/**
 * Runs on the UI thread: a negative index (or one just past the end) appends, any other index
 * replaces that cell.
 */
class CategoryItemRunnable(private val category: Category?, private val adapter: CategoryAdapter, private val index: Int) : Runnable {

    override fun run() {
        val item = category ?: return
        val categories = CategoryAdapter.categories
        if (index < 0 || index >= categories.size) {
            categories.add(item)
            adapter.notifyItemInserted(categories.size - 1)
        } else {
            categories[index] = item
            adapter.notifyItemChanged(index)
        }
    }
}
