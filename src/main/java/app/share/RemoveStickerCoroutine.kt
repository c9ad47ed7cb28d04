package app.share

import android.app.Activity

import app.stickers.dao.AppExecutors

import ivan.fernandez.tools.basededatos.AppDatabase

object RemoveStickerCoroutine {
    suspend fun run(activity: Activity, id: String) {
        val database = AppDatabase.DatabaseFactory.getInstance(activity, AppExecutors())
        val sticker = database?.stickerDao()?.getSticker(id)
        // Only an id with a database record is removed. The row goes first, then the local file,
        // and a missing file is ignored.
        if (sticker != null) {
            database?.stickerDao()?.delete(sticker)
            val file = StickerUtils.getStickerFile(activity, "$id")
            file?.delete()
            // The WhatsApp tab reloads its packs; told on the UI thread, which owns the list.
            activity.runOnUiThread { StickerState.listeners.toList().forEach { it.onFinish() } }
        }
    }
}
