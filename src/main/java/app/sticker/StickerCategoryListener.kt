/*
 * Callback that hands a chosen StickerCategory to its receiver.
 */
package app.sticker

import app.editor.listeners.StickerCategory

interface StickerCategoryListener {
    fun onCategorySelected(stickerCategory: StickerCategory)
}
