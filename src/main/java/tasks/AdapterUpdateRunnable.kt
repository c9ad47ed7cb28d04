package tasks

import category.StickerPackAdapter
import model.ModelPack

/**
 * Runs on the UI thread: puts a loaded pack in its row (a loading cell until then), or appends it
 * when the position is -1. The first row decides the trailing "more packs" slot, so a change there
 * refreshes the whole list.
 */
class AdapterUpdateRunnable(private val modelPack: ModelPack, private val mode: Int, private val adapter: StickerPackAdapter) : Runnable {

    override fun run() {
        val elements = adapter.elements
        val position = modelPack.position
        if (position < 0 || position >= elements.size) {
            val row = elements.size
            elements.add(StickerPackAdapter.Element(row, StickerPackAdapter.Pack, row, modelPack.pack))
            if (row == 0) adapter.notifyDataSetChanged() else adapter.notifyItemInserted(row)
        } else {
            elements[position] = StickerPackAdapter.Element(position, StickerPackAdapter.Pack, elements[position].nPack, modelPack.pack)
            if (position == 0) adapter.notifyDataSetChanged() else adapter.notifyItemChanged(position)
        }
    }
}
