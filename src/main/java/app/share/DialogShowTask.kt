package app.share

import android.app.Activity

import app.messages.MessageCenter
import app.stickers.dao.Sticker
import model.ImageData

import java.util.Random

/**
 * Runs on the UI thread: shows a loading dialog, then starts the download of the liked sticker.
 * The dialog closes when StickerFetcher reports the download through StickerState.listeners;
 * until then back or an outside touch closes it.
 */
class DialogShowTask(val activity: Activity, val stickerRow: Sticker?, val sticker: ImageData?) : Runnable {
    override fun run() {
        // One of loading0.json to loading9.json, as for the other loading dialogs.
        val dialog = StickerDialog(activity, null, null, "loading" + Random().nextInt(10) + ".json", null, true)
        StickerState.listeners.add(object : MessageCenter.MessageListener {
            override fun onFinish() {
                // Called on the fetcher's thread while it walks the list, so the removal waits
                // for the UI thread.
                activity.runOnUiThread {
                    StickerState.listeners.remove(this)
                    dialog.dismiss()
                }
            }
        })
        dialog.show()
        StickerUtils.startFetch(activity, stickerRow, sticker)
    }
}
