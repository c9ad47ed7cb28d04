/*
 * Decides what follows a saved sticker: every fifth stored sticker starts the Play in-app review
 * flow, whose result goes to ReviewFlowListener; otherwise DialogShowTask runs on the UI thread.
 * launch blocks its calling thread until run finishes.
 */
package app.share

import android.app.Activity

import model.ImageData
import app.stickers.dao.Sticker

import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

object ReviewPromptCoroutine {
    fun launch(activity: Activity, stickerRow: Sticker?, sticker: ImageData?) {
        runBlocking {
            run(activity, stickerRow, sticker)
        }
    }

    private suspend fun run(activity: Activity, stickerRow: Sticker?, sticker: ImageData?) {
        val size = coroutineScope { StickerLoader(activity)() }?.size
        // ask for a review on every fifth saved sticker
        if (size != 0 && size?.rem(5) == 0) {
            val manager : ReviewManager = ReviewManagerFactory.create(activity)
            val requestReviewFlow = manager.requestReviewFlow()
            requestReviewFlow.addOnCompleteListener(ReviewFlowListener(manager, activity, stickerRow, sticker))
        } else {
            activity.runOnUiThread(DialogShowTask(activity, stickerRow, sticker))
        }
    }
}
