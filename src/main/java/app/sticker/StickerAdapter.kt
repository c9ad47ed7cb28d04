/*
 * Shows one preview per sticker group. At construction it takes the first bitmap of each
 * stickerCache group keyed 1 to 6 and pairs it with that group's StickerType. It then binds those
 * pairs to rows whose clicks go through ClickHandler type 0 to the FilterListener.
 */
package app.sticker

import android.graphics.Bitmap
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.editor.listeners.StickerType
import app.share.StickerState
import app.share.StickerUtils
import com.airbnb.lottie.LottieAnimationView
import sticker.wastickerapps.animated.R

class StickerAdapter(val mFilterListener: FilterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A row's position indexes this list, and ClickHandler reads .second from it. Groups missing
     * from the cache are skipped, so positions shift: if group 2 is absent, group 3 sits at
     * position 1.
     */
    val items = ArrayList<Pair<Bitmap, StickerType>>()

    init {
        // it runs from 0 to 5, so it + 1 picks keys 1 to 6 in order; a cached group with no
        // bitmaps makes list[0] throw.
        repeat(6) {
            when (it + 1) {
                1 -> {
                    StickerUtils.stickerCache[1]?.let { list ->
                        items.add(Pair(list[0], StickerType.UNO))
                    }
                }
                2 -> {
                    StickerUtils.stickerCache[2]?.let { list ->
                        items.add(Pair(list[0], StickerType.DOS))
                    }
                }
                3 -> {
                    StickerUtils.stickerCache[3]?.let { list ->
                        items.add(Pair(list[0], StickerType.TRES))
                    }
                }
                4 -> {
                    StickerUtils.stickerCache[4]?.let { list ->
                        items.add(Pair(list[0], StickerType.CUATRO))
                    }
                }
                5 -> {
                    StickerUtils.stickerCache[5]?.let { list ->
                        items.add(Pair(list[0], StickerType.CINCO))
                    }
                }
                6 -> {
                    StickerUtils.stickerCache[6]?.let { list ->
                        items.add(Pair(list[0], StickerType.SEIS))
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates StickerViewHolder.
        holder as StickerViewHolder
        val image = items[position].first
        holder.imageView.setImageBitmap(image)
        // The subscription badge is hidden on the first item, and on every item while
        // StickerState.isLoading; the others show it.
        if (position == 0 || StickerState.isLoading) {
            holder.subscriptionView.visibility = View.GONE
        } else {
            holder.subscriptionView.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_stickers_view, parent, false)
        return StickerViewHolder(view)
    }

    inner class StickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView = view.findViewById<ImageView>(R.id.imgFilterView)
        val subscriptionView = view.findViewById<LottieAnimationView>(R.id.subcriciones)

        init {
            // The listener is attached once per holder; ClickHandler reads layoutPosition at click
            // time, so a recycled holder still reports the row it currently shows.
            view.setOnClickListener(ClickHandler(this@StickerAdapter, this, 0))
        }
    }

}
