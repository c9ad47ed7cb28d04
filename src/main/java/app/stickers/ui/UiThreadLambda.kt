/*
 * A function object that, for each ModelSticker it receives, posts a ParamRunnable holding it, the
 * value 2 and the adapter to the activity's UI thread.
 */
package app.stickers.ui

import app.database.ParamRunnable
import model.ModelSticker
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView

class UiThreadLambda(private val view: ListStickersView, private val adapter: StickersAdapter) : (ModelSticker) -> Unit {
    override fun invoke(update: ModelSticker) {
        view.runOnUiThread(ParamRunnable(update, 2, adapter))
    }
}
