package app.messages

import android.util.Log

/**
 * Writes the app's one-line messages to the log (the shared image URI at start, for example).
 */
object MessageLog {
    private const val TAG = "MessageLog"

    @JvmStatic
    fun message(text: String) {
        Log.d(TAG, text)
    }

    /**
     * A receiver of keyed messages and of the "liked" notice; StickerListAdapter is one.
     */
    interface MessageListener {
        fun onMessage(key: String)
        fun liked()
    }
}
