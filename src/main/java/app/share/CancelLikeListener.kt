package app.share

import android.content.DialogInterface

import com.like.LikeButton

/**
 * The delete dialog was cancelled: the sticker stays, so the heart is put back and further unlikes
 * are allowed again.
 */
class CancelLikeListener(val likeButton: LikeButton) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        likeButton.isLiked = true
        likeButton.setBackgroundResource(android.R.color.transparent)
        StickerUtils.isDownloading = false
    }
}
