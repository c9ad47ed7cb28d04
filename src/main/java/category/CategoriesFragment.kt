/*
 * Shows the categories in a two-column grid backed by CategoryAdapter's shared list. Each time the
 * view is created it starts a ViewLoadTask thread, and it starts a CategoryLoadTask thread with
 * the adapter only when that list is empty. Because the list lives in the adapter's companion
 * object, categories already loaded survive a re-created fragment and are not fetched again.
 */
package category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import loaders.CategoryLoadTask
import sticker.wastickerapps.animated.R
import tasks.ViewLoadTask

class CategoriesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_lista_pack, container, /* attachToRoot = */ false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Thread(ViewLoadTask(this, 2, view)).start()
        // When the fragment is detached this returns before wiring the grid, but the ViewLoadTask
        // thread above has already started.
        val activity = activity ?: return

        val categories = CategoryAdapter.categories
        val adapter = CategoryAdapter(layoutInflater, activity)

        val layoutManager = GridLayoutManager(/* context = */ requireContext(), /* spanCount = */ 2)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        if (categories.size <= 0) {
            Thread(CategoryLoadTask(activity, 4, adapter)).start();
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
