/*
 * Binds the process-wide category list to a RecyclerView with two kinds of rows. Type 0 is used
 * for entries whose loaded flag is set and shows the name, a new badge and the icon. Type 1 is
 * used for entries not yet loaded and plays a randomly chosen Lottie loading animation.
 * onCreateViewHolder inflates a layout by type and onBindViewHolder casts the holder to match, so
 * both methods and getItemViewType must agree on the numbers 0 and 1. Every adapter instance reads
 * and changes the same companion list.
 */
package category

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.purchase.ThumbnailLoadTask
import app.share.RatePrompt
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import model.Category
import java.util.Random
import sticker.wastickerapps.animated.R

class CategoryAdapter(private val inflater: LayoutInflater, val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * The row kind follows Category.loaded, so an entry whose loading finishes is drawn with an
     * item holder on its next bind instead of a loading holder.
     */
    override fun getItemViewType(position: Int): Int {
        if (categories[position].loaded) {
            return 0 // item
        }
        return 1 // loading
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                (holder as ItemHolder)
                val category = categories[position]
                val categoryName = category.categoryName
                holder.nameText.text = categoryName

                val previewUrl = category.iconUrl


                // Both branches set the visibility because holders are recycled; without the GONE
                // branch a badge from an earlier row would stay visible.
                if (RatePrompt.shouldShow(category, activity)) {
                    holder.newBadge.visibility = View.VISIBLE

                } else {
                    holder.newBadge.visibility = View.GONE
                }
                // A category with no icon link gets its thumbnail from a ThumbnailLoadTask on a
                // new thread, and every bind of such a row starts another thread.
                if (previewUrl == null) {
                    Thread(ThumbnailLoadTask(category, 2, holder.packImage)).start()
                } else {
                    val imageUri: Uri? = Uri.parse(previewUrl)
                    if (imageUri != null) {
                        holder.packImage.setImageURI(imageUri)
                    }
                }

                // The listener receives the adapter, the category and this holder.
                val clickListener = CategoryClickListener(this, category, holder)
                holder.button.setOnClickListener(clickListener)
            }

            1 -> {
                (holder as LoadingHolder)
                // nextInt(10) yields 0 to 9, so the asset is one of loading0.json through
                // loading9.json, for example loading7.json.
                val animationFile: String = "loading" + Random().nextInt(10) + ".json"
                holder.animation.setAnimation(animationFile)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return when (viewType) {
            0 -> {
                view = inflater.inflate(R.layout.activity_vista_sticker_categoria, parent, false);
                ItemHolder(view)
            }

            1 -> {
                view = inflater.inflate(R.layout.activity_vista_sticker_categoria_carga, parent, false);
                LoadingHolder(view)
            }

            else -> {
                // getItemViewType only returns 0 or 1, so any other type ends up here.
                throw IllegalStateException("Unexpected value: $viewType")
            }
        }
    }

    /**
     * The views are looked up once per holder and reused for every row that the holder later
     * shows.
     */
    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {

        val button = view.findViewById<LinearLayout>(R.id.pulsador)
        val packImage = view.findViewById<SimpleDraweeView>(R.id.animacion_pack)
        val nameText = view.findViewById<TextView>(R.id.nombre)
        val newBadge = view.findViewById<TextView>(R.id.nuevo)
    }

    class LoadingHolder(view: View) : RecyclerView.ViewHolder(view) {

        val animation = view.findViewById<LottieAnimationView>(R.id.loging)
    }

    companion object {
        /**
         * A single list per process, read by getItemCount, by both bind paths and by
         * CategoriesFragment to decide whether to load.
         */
        val categories = ArrayList<Category>()
    }
}
