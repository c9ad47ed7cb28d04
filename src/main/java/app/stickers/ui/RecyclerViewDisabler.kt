package app.stickers.ui

import android.app.Activity
import android.graphics.Bitmap
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.share.StickerDialog

// Takes all touches while the dialog is open, tracks the sticker under the finger and closes the dialog on release or cancel
class RecyclerViewDisabler(val previewDialog: StickerDialog, val activity: Activity) : RecyclerView.OnItemTouchListener {

    var previousBitmap: Bitmap? = null

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Intercepting every event sends the whole gesture here, so rows and scrolling receive
        // none.
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Removing the listener on release (or a cancelled gesture) lets the list respond
                // to touches again.
                rv.removeOnItemTouchListener(this)
                previewDialog.dismiss()
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                val child = rv.findChildViewUnder(x, y)
                // The finger is over a gap between rows.
                if (child == null) return
                val holder = rv.getChildViewHolder(child) as? StickersAdapter.StickerViewHolder ?: return
                val bitmap = holder.bitmap
                // Only a change of sticker under the finger shows a preview; the same bitmap, or
                // null again, is ignored.
                if (previousBitmap == bitmap) return
                previousBitmap = bitmap
                // A row whose bitmap is still null updates previousBitmap but shows nothing.
                if (bitmap != null) {
                    activity.runOnUiThread(UiUpdateRunnable(this, 0))
                }
            }
        }
    }

    /**
     * Child requests to stop interception are ignored while the dialog is open.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }
}
