package app.share

import android.app.Activity

import app.stickers.dao.Sticker
import model.ImageData

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Shows the review flow when the request succeeded. Either way the liked sticker is then fetched
 * and its pack offered, as on the likes that ask for no review.
 */
class ReviewFlowListener(
    val manager: ReviewManager,
    val activity: Activity,
    val stickerRow: Sticker?,
    val sticker: ImageData?
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            manager.launchReviewFlow(activity, task.result)
        }
        activity.runOnUiThread(DialogShowTask(activity, stickerRow, sticker))
    }
}
