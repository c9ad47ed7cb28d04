/*
 * Receives each ModelPack and posts an AdapterUpdateRunnable for it to the activity's UI thread,
 * so the adapter update runs on the main thread even when invoked from a worker.
 */
package sticker.wastickerspps.animated.vistalistastickers

import category.StickerPackAdapter

import model.ModelPack

import tasks.AdapterUpdateRunnable

class AdapterRefreshCallback(
    private val activity: ListaPacksVistaActivity, private val adapter: StickerPackAdapter
) :
    (ModelPack) -> Unit {
    override fun invoke(modelPack: ModelPack) {
        val runnable = AdapterUpdateRunnable(modelPack, 3, adapter)
        activity.runOnUiThread(runnable)
    }
}
