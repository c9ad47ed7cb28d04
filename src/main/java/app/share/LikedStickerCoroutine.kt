/*
 * Saves a liked sticker as a database row off the main thread. It reads the highest pack id and
 * the count of rows in that pack, then picks the pack and position for the new row. It inserts the
 * row only when no row has the same unique id, then passes on to ReviewPromptCoroutine, which runs
 * even when the row already existed.
 */
package app.share

import android.app.Activity

import model.ImageData
import app.stickers.dao.AppExecutors
import app.stickers.dao.Sticker

import ivan.fernandez.tools.basededatos.AppDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LikedStickerCoroutine {
    fun launch(activity: Activity, sticker: ImageData?) {
        CoroutineScope(Dispatchers.IO).launch {
            run(activity, sticker)
        }
    }

    private suspend fun run(activity: Activity, sticker: ImageData?) {
        val database = AppDatabase.DatabaseFactory.getInstance(activity, AppExecutors())
        var proximo: Int? = null
        // If the database or its dao is null, proximo stays null, no row is built and nothing
        // follows.
        if (database?.stickerDao() != null) proximo = database.stickerDao().countByPack(database.stickerDao().getMaxPackId())
        var nuevoPack = database?.stickerDao()?.getMaxPackId() ?: 0
        if (nuevoPack == 0) nuevoPack = 1
        // a pack is full after 29 stickers, continue in a new one
        if (proximo == 29) {
            nuevoPack++
            proximo = 0
        }
        // For example, last pack 3 holding 29 gives pack 4 with 1. Pack 3 holding 12 gives pack 3
        // with 13.
        val newSticker = sticker?.idsticker?.let { proximo?.let { it1 -> Sticker(nuevoPack, it1 + 1, it) } }
        if (newSticker != null) {
            val storedSticker = database?.stickerDao()?.getSticker(newSticker.idStickerUnique)
            if (storedSticker == null && database != null) database.stickerDao()?.insert(newSticker)
            ReviewPromptCoroutine.launch(activity, newSticker, sticker)
        }
    }
}
