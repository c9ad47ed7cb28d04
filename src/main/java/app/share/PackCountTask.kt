package app.share

import org.json.JSONObject

/**
 * Counts an "open in Telegram" of backend pack [packId] on the app's backend. Packs typed in the
 * menu have no backend id (0) and are not counted; errors are ignored.
 */
class PackCountTask(private val packId: Int) : Runnable {
    override fun run() {
        if (packId == 0) return
        try {
            StickerApi.post(StickerApi.backendBase + "/pack/" + packId + "/telegram", JSONObject())
        } catch (e: Exception) {
        }
    }
}
