/*
 * Posts each IndexedItem to the main thread as a FeaturedItemUpdate on the featured adapter, so
 * background code can deliver items by their index.
 */
package sticker.wastickerspps.animated.vistaprincipal

import featured.FeaturedAdapter

import model.IndexedItem

import updaters.FeaturedItemUpdate

internal class StickerItemHandler(private val activity: MainActivity, private val adapter: FeaturedAdapter) : (IndexedItem) -> Unit {
    override operator fun invoke(info: IndexedItem) {
        activity.runOnUiThread(FeaturedItemUpdate(info.item, adapter, info.index))
    }
}
