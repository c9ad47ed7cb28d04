/*
 * Receives the StickerType chosen from the sticker preview list.
 */
package app.sticker

import app.editor.listeners.StickerType

interface FilterListener {
    fun onTypeSelected(type: StickerType)
}
