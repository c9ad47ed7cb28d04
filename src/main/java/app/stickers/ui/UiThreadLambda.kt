package app.stickers.ui

import app.database.ParamRunnable
import model.ModelSticker
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView

class UiThreadLambda(private val view: ListStickersView, private val adapter: StickersAdapter) : (ModelSticker) -> Unit {
    override fun invoke(favorite: ModelSticker) {
        // Adapter work is posted to the UI thread, whichever thread invokes this.
        view.runOnUiThread(ParamRunnable(favorite, 2, adapter))
    }
}
