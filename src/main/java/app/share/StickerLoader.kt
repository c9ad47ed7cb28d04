/*
 * Suspends the caller while the all property of the sticker DAO is read on Dispatchers.IO, using
 * an AppDatabase instance obtained with new AppExecutors. It yields null if getInstance returns
 * null.
 */
package app.share

import android.app.Activity
import app.stickers.dao.AppExecutors
import ivan.fernandez.tools.basededatos.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class StickerLoader(val activity: Activity) {
    suspend operator fun invoke() = coroutineScope {
        val stickers = async(Dispatchers.IO) {
            val executors = AppExecutors()
            val instance = AppDatabase.DatabaseFactory.getInstance(activity, executors)
            instance?.stickerDao()?.all
        }
        stickers.await()
    }
}
