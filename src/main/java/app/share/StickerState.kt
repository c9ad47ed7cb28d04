/*
 * Process-wide listener list and loading flag shared by the sticker code.
 */
package app.share

import android.annotation.SuppressLint

import app.messages.MessageCenter.MessageListener

@SuppressLint("StaticFieldLeak")
object StickerState {
    val listeners = ArrayList<MessageListener>()
    @JvmField
    var isLoading = false
}
