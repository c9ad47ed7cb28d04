/*
 * Shows a list of ImageData as sticker rows, followed by one extra Telegram row. The view type
 * picks the holder: the Telegram row is type 1 and every sticker row is type 0. Binding clears a
 * sticker row's image, cached bitmap and listeners first. Then, only when the row has a url,
 * binding starts a loader thread and attaches the long-press preview, the share button and the
 * edit click. touchListener holds the RecyclerViewDisabler that StickerLongClickListener installs
 * on each long press.
 */
package app.stickers.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.share.StickerDialog
import app.share.StickerUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.like.LikeButton
import model.ImageData
import sticker.wastickerapps.animated.R

class StickersAdapter(private val inflater: LayoutInflater,
                      @JvmField val activity: Activity,
                      @JvmField val stickers: List<ImageData>,
                      val recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced by every long press. It stays null until the first one.
     */
    var touchListener: RecyclerViewDisabler? = null

    // one extra row at the end for the Telegram item
    override fun getItemCount(): Int {
        // Example: 12 stickers give 13 items. Positions 0 to 11 are stickers and 12 is the
        // Telegram row.
        return stickers.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Must agree with onCreateViewHolder, where type 1 inflates the Telegram layout.
        return if (position == stickers.size) 1 else 0
    }

    override fun getItemId(position: Int): Long {
        // Every position reports the same id.
        return 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // The Telegram row has nothing to bind.
        if (viewHolder !is StickerViewHolder) {
            return
        }

        val stickerViewHolder = viewHolder
        val animationView = stickerViewHolder.animationView
        // The placeholder is set first so a recycled view does not keep showing its previous
        // sticker while the new one loads; nor does the drag preview.
        animationView.setImageResource(R.drawable.ic_cargando)
        stickerViewHolder.bitmap = null
        // Rows with a null url keep only the placeholder and get no listeners (a reused row's are
        // dropped).
        animationView.setOnLongClickListener(null)
        stickerViewHolder.shareButton.setOnLikeListener(null)
        stickerViewHolder.editButton.setOnClickListener(null)
        if (stickers[position].url != null) {
            // A new thread starts on every bind of a row with a url, including rebinds of recycled
            // rows, and it is given this holder.
            Thread(LoadStickerImageRunnable(this, position, viewHolder)).start()

            // long press shows the sticker in a dialog
            val dialogoUnico = StickerDialog(activity, stickers[position].url)
            // Each bind creates a new StickerDialog for this row's url.
            stickerViewHolder.animationView.setOnLongClickListener(StickerLongClickListener(this, dialogoUnico))

            // share button
            val shareButton = stickerViewHolder.shareButton
            StickerUtils.setupLikeButton(shareButton, activity, stickers[position])

            // edit button
            val editButton = stickerViewHolder.editButton
            // The listener keeps the position as it was when the row was bound.
            val onClickListener = RandomLoadingClickListener(this, position)
            editButton.setOnClickListener(onClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            TelegramViewHolder(inflater.inflate(R.layout.sticker_telegram, parent, false))
        } else {
            StickerViewHolder(inflater.inflate(R.layout.activity_vista_sticker, parent, false))
        }
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val animationView: SimpleDraweeView
        val shareButton: LikeButton
        val editButton: ImageView
        /**
         * RecyclerViewDisabler compares this bitmap while dragging. It is reset to null on each
         * bind.
         */
        @JvmField var bitmap: Bitmap? = null

        init {
            animationView = itemView.findViewById(R.id.animacion)
            shareButton = itemView.findViewById(R.id.button_compartir)
            editButton = itemView.findViewById(R.id.button_editar)
        }
    }

    class TelegramViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
