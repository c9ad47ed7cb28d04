/*
 * Every call reads FeaturedStore.items directly, so the adapter holds no copy and sees whatever
 * the store holds at that moment. The item type, 0 for a loaded entry and 1 for a placeholder,
 * picks both the layout and the holder. The holders are reused from CategoryAdapter. A loaded cell
 * gets its icon from its URL or from a background fetch, while a placeholder plays a randomly
 * chosen loading animation.
 */
package featured

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.purchase.ThumbnailLoadTask
import category.CategoryAdapter
import java.util.Random
import sticker.wastickerapps.animated.R
import sticker.wastickerspps.animated.vistalistastickers.ListaPacksVistaActivity

/**
 * The main screen's featured strip over FeaturedStore.items, with the category cells: a loading
 * cell until an entry is loaded; a tap opens the packs of that category.
 */
class FeaturedAdapter(private val inflater: LayoutInflater, val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = FeaturedStore.items.size

    /**
     * onCreateViewHolder and onBindViewHolder branch only on these two values, so adding a type
     * means changing all three methods.
     */
    override fun getItemViewType(position: Int): Int = if (FeaturedStore.items[position].loaded) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.activity_vista_sticker_categoria else R.layout.activity_vista_sticker_categoria_carga
        val view = inflater.inflate(layout, parent, false)
        // The strip is horizontal: a cell is as wide as its content, not the whole strip.
        view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        return if (viewType == 0) CategoryAdapter.ItemHolder(view) else CategoryAdapter.LoadingHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The store must grow or change only together with the matching notify call on the UI
        // thread; otherwise position can point past the list's end.
        val category = FeaturedStore.items[position]
        if (holder is CategoryAdapter.ItemHolder) {
            holder.nameText.text = category.categoryName
            val iconUrl = category.iconUrl
            if (iconUrl == null) {
                // With no URL, each bind starts a new thread, so a cell that scrolls out and back
                // starts another fetch.
                Thread(ThumbnailLoadTask(category, 2, holder.packImage)).start()
            } else {
                holder.packImage.setImageURI(Uri.parse(iconUrl))
            }
            holder.button.setOnClickListener {
                val intent = Intent(activity, ListaPacksVistaActivity::class.java)
                // putExtra accepts the category only because Category is Serializable or
                // Parcelable; the pack screen receives it under the key "Categoria".
                intent.putExtra("Categoria", category)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
            }
        } else if (holder is CategoryAdapter.LoadingHolder) {
            // nextInt(10) gives 0 to 9, so the file is one of loading0.json through loading9.json,
            // picked again on every bind.
            holder.animation.setAnimation("loading" + Random().nextInt(10) + ".json")
        }
    }
}
