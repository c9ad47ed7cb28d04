package model

import app.share.StickerApi
import org.json.JSONObject
import java.net.URLEncoder

/**
 * A pack asked for by a t.me / tg link: the Telegram set is fetched by the StickerPack
 * constructor, then the app's backend says whether it already lists the pack.
 */
class PackRequest(name: String) : StickerPack("https://t.me/addstickers/$name") {
    /** The set exists on Telegram. */
    @JvmField
    val valid: Boolean = fetched

    /** The backend already has the pack. A reply that is not JSON throws JSONException. */
    @JvmField
    val added: Boolean = valid && StickerApi.get(StickerApi.backendBase + "/pack?name=" + URLEncoder.encode(name, "UTF-8"))
        ?.let { JSONObject(it).optBoolean("added") } ?: false
}
