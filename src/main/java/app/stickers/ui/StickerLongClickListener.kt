/*
 * A long press builds a fresh RecyclerViewDisabler, stores it on the adapter, shows the preview
 * dialog and adds the disabler to the list, so later touches go to it until release.
 */
package app.stickers.ui

import android.view.View
import app.share.StickerDialog

class StickerLongClickListener(private val adapter: StickersAdapter, private val previewDialog: StickerDialog) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val touchListener = RecyclerViewDisabler(previewDialog, adapter.activity)
        adapter.touchListener = touchListener
        previewDialog.show()
        adapter.recyclerView.addOnItemTouchListener(touchListener)
        // Returning true consumes the long press.
        return true
    }
}
