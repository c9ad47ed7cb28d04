package category

import android.content.Intent
import android.view.View
import app.share.RatePrompt
import model.Category
import sticker.wastickerapps.animated.R
import sticker.wastickerspps.animated.vistalistastickers.ListaPacksVistaActivity

/**
 * Opens the packs of the category. The category is marked as seen, so its "new" badge clears.
 */
class CategoryClickListener(private val adapter: CategoryAdapter, private val category: Category, private val holder: CategoryAdapter.ItemHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = adapter.activity
        RatePrompt.saveCategory(category, activity)
        holder.newBadge.visibility = View.GONE
        val intent = Intent(activity, ListaPacksVistaActivity::class.java)
        intent.putExtra("Categoria", category)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
    }
}
