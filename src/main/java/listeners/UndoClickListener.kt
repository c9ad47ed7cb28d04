package listeners

import android.view.View
import ad.AdsHolder
import category.StickerPackAdapter
import ivan.fernandez.imageneraser.ImageEraserActivity
import sticker.wastickerspps.animated.vistalistastickers.ListaPacksVistaActivity

/**
 * Two kinds of click, chosen by type. 1 undoes the eraser's last stroke (host: the eraser); 2 is
 * the "more packs" button of a category's pack list (host: its StickerPackAdapter), which asks for
 * the premium dialog as a locked pack does.
 */
class UndoClickListener(private val host: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            1 -> {
                val activity = host as ImageEraserActivity
                val size = activity.strokePaths.size
                // With nothing to undo, the click does nothing.
                if (size != 0) {
                    // This removal empties the stroke list, so undo is disabled ahead of it.
                    if (size == 1) {
                        activity.ivUndo.isEnabled = false
                    }
                    // The last stroke and its width move to the redo lists, keeping both pairs of
                    // lists the same length.
                    activity.redoPaths.add(activity.strokePaths.removeAt(size - 1)!!)
                    activity.redoStrokeWidths.add(activity.strokeWidths.removeAt(size - 1))
                    if (!activity.ivRedo.isEnabled) {
                        activity.ivRedo.isEnabled = true
                    }
                    activity.redrawPaths()
                }
            }
            2 -> {
                val adapter = host as StickerPackAdapter
                // The list screen shows the dialog when the request arrives while this flag is set.
                (adapter.activity as ListaPacksVistaActivity).pendingDialog = true
                AdsHolder.stateManager?.requestInfoDialog()
            }
        }
    }
}
