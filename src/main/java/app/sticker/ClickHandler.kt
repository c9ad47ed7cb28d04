/*
 * Routes clicks from two sticker lists by the type code. For type 0 it works out a StickerType for
 * the tapped row and hands it to the adapter's filter listener. For other types it decodes the
 * chosen sticker's file from the app's stickers folder, stores it through
 * StickerUtils.saveAuxBitmap and opens EditImageActivity.
 */
package app.sticker

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.editor.listeners.StickerType
import app.share.StickerState
import app.share.StickerUtils
import app.stickers.dao.Sticker
import app.stickers.ui2.StickerListAdapter
import com.dorrelin.photoediting.EditImageActivity

/**
 * type 0 requires a StickerAdapter with its StickerViewHolder; any other value requires a
 * StickerListAdapter with a Sticker, or the casts throw.
 */
class ClickHandler(val owner: RecyclerView.Adapter<*>, val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                owner as StickerAdapter
                target as StickerAdapter.StickerViewHolder

                // Without a subscription only the first entry keeps its own type
                val filterType =
                    if (StickerState.isLoading) owner.items[target.layoutPosition].second else StickerType.NOTSUBCRIPTION
                // Example: at position 0 the row's own type is used; at position 3 it is
                // items[3].second while StickerState.isLoading is true, otherwise NOTSUBCRIPTION.
                val stickerType =
                    if (target.layoutPosition == 0) owner.items[target.layoutPosition].second else filterType
                owner.mFilterListener.onTypeSelected(stickerType)
            }
            else -> {
                owner as StickerListAdapter
                target as Sticker

                val activity = owner.activity

                val bitmap =
                    BitmapFactory.decodeFile(activity.filesDir.toString() + "/stickers/" + target.idStickerUnique)

                StickerUtils.saveAuxBitmap(activity, bitmap)
                // The result comes back to the adapter's activity under request code 231, with
                // BITMAP_CACHE set to true in the intent.
                activity.startActivityForResult(
                    Intent(
                        activity,
                        EditImageActivity::class.java
                    ).putExtra("BITMAP_CACHE", true), 231
                )
            }
        }
    }
}
