/*
 * Shows one pack's stickers in a RecyclerView, followed by one extra trailing row built from the
 * sticker_telegram layout. The list starts empty and is filled by a database query on the IO
 * dispatcher in init; liked() reruns the same query, and both paths swap the list on the UI thread
 * before running UiUpdateRunnable with this adapter. Each sticker row loads its image from the
 * stickers folder under the app's files directory, sets up the like button through StickerUtils
 * and attaches a ClickHandler to the edit button.
 */
package app.stickers.ui2

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.share.StickerUtils
import app.stickers.dao.AppExecutors
import app.stickers.dao.Sticker
import com.applovin.exoplayer2.b.e0_2
import com.facebook.drawee.view.SimpleDraweeView
import com.like.LikeButton
import ivan.fernandez.tools.basededatos.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ImageData
import sticker.wastickerapps.animated.R
import java.io.File

@SuppressLint("NotifyDataSetChanged")
class StickerListAdapter(
    private val inflater: LayoutInflater,
    val activity: Activity,
    private val identifier: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), app.messages.MessageLog.MessageListener {

    /**
     * Starts empty, so until the first query returns, getItemCount is 1 and only the trailing row
     * shows; it is only ever replaced whole, on the UI thread, never changed in place.
     */
    private var stickers: MutableList<Sticker> = mutableListOf()

    init {
        // The database is queried off the main thread; the list is replaced whole on the UI
        // thread, just before the refresh.
        CoroutineScope(Dispatchers.IO).launch {
            val db = AppDatabase.DatabaseFactory.getInstance(activity, AppExecutors())
            val loaded = db?.stickerDao()?.getStickersByPack(identifier) as MutableList<Sticker>
            activity.runOnUiThread { stickers = loaded; app.stickers.ui.UiUpdateRunnable(this@StickerListAdapter, 1).run() }
        }
    }

    /**
     * Each message is posted to the UI thread as e0_2, built from this adapter, 3 and the key.
     */
    override fun onMessage(key: String) {
        activity.runOnUiThread(e0_2(this, 3, key))
    }

    /**
     * Reloads the same pack's stickers, then replaces the list and refreshes on the UI thread.
     */
    override fun liked() {
        CoroutineScope(Dispatchers.IO).launch {
            val db = AppDatabase.DatabaseFactory.getInstance(activity, AppExecutors())
            val loaded = db?.stickerDao()?.getStickersByPack(identifier) as MutableList<Sticker>
            activity.runOnUiThread { stickers = loaded; app.stickers.ui.UiUpdateRunnable(this@StickerListAdapter, 1).run() }
        }
    }

    /**
     * The extra 1 is the trailing row: with 5 stickers, positions 0 to 4 are stickers and position
     * 5 is the trailing row.
     */
    override fun getItemCount(): Int = stickers.size + 1

    /**
     * Type 1 is given only to the last position, matching the extra slot in getItemCount, and
     * onCreateViewHolder picks the layout from this value.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == stickers.size) 1 else 0

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The trailing row's holder gets no binding at all.
        if (viewHolder is StickerViewHolder) {
            val sticker = stickers[position]
            if (sticker != null) {
                val name = sticker.idStickerUnique
                // The file name is the sticker's idStickerUnique, so each sticker must already be
                // stored under filesDir/stickers with that name for its image to appear.
                val uri = Uri.fromFile(
                    File(activity.filesDir.toString() + "/stickers/" + name)
                )
                viewHolder.animation.setImageURI(uri)
                // The like button receives only the sticker id, wrapped in an ImageData.
                val image = ImageData(idsticker = name)
                StickerUtils.setupLikeButton(viewHolder.shareButton, activity, image)
                // The handler receives this adapter, the bound sticker and 1.
                val listener = app.sticker.ClickHandler(this, sticker, 1)
                viewHolder.editButton.setOnClickListener(listener)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            TelegramViewHolder(
                inflater.inflate(R.layout.sticker_telegram, parent, false)
            )
        } else {
            StickerViewHolder(
                inflater.inflate(R.layout.activity_vista_sticker, parent, false)
            )
        }
    }

    /**
     * The three views are looked up once per holder and reused each time the holder is rebound.
     */
    class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val animation: SimpleDraweeView = itemView.findViewById(R.id.animacion)
        val editButton: ImageView = itemView.findViewById(R.id.button_editar)
        val shareButton: LikeButton = itemView.findViewById(R.id.button_compartir)
    }

    class TelegramViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
