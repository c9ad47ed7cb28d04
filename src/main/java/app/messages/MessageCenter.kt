package app.messages

/**
 * Holds the listener type of app.share.StickerState.listeners.
 */
object MessageCenter {
    /**
     * Told when a sticker download finishes (StickerFetcher, on its background thread) and when
     * the local packs change. Implementations move to the UI thread themselves.
     */
    interface MessageListener {
        fun onFinish()
    }
}
