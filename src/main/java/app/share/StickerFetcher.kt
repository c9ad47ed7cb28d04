/*
 * Runnable started on a new thread by StickerUtils.startFetch. It downloads the sticker image,
 * pads it to a square, notifies each StickerState listener and saves the file under the sticker
 * id. It then asks WhatsApp to enable the row's pack if StickerPackChecker does not find it added.
 */
package app.share

import android.app.Activity

import model.ImageData
import app.stickers.dao.Sticker
import stickertools.StickerPackChecker

import java.io.IOException

import sticker.wastickerapps.animated.R

class StickerFetcher(val context: Activity, val stickerRow: Sticker?, val sticker: ImageData?) : Runnable {
    override fun run() {
        try {
            val stickerId = sticker!!.idsticker!!
            val bitmap = StickerApi.downloadBitmap(sticker.url)
            val squareBitmap = StickerApi.padToSquare(context, bitmap)

            for (i in 0 until StickerState.listeners.size) {
                StickerState.listeners[i].onFinish()
            }

            StickerApi.saveStickerFile(context, squareBitmap, stickerId)
        } catch (e: IOException) {
            // download errors are ignored; the pack is still offered below
        }

        // With a null stickerRow the pack id string is "null".
        if (!StickerPackChecker.isPackAdded(context, stickerRow?.idPack.toString())) {
            StickerUtils.enableStickerPack(context, stickerRow?.idPack.toString(), "${context.getString(R.string.app_name)} ${stickerRow?.idPack}")
        }
    }
}
