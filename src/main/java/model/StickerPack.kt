/*
 * Describes one Telegram sticker pack filled from StickerApi.getStickerSet. Both constructors
 * fetch the set by its link. On success they take the title, whether the first sticker is animated
 * or video, and a thumbnail URL. The JSON constructor also reads the backend pack id, while the
 * string constructor takes only the link and also treats an empty response as a failure. Both set
 * loaded whether or not the fetch succeeded, so fetched separates the two outcomes.
 */
package model

import app.share.StickerApi
import org.json.JSONObject

open class StickerPack() {

    var packId: Int = 0
    var animated = false
    var telegramUrl: String? = null
    var imageUrl: String? = null
    var title: String? = null
    /**
     * fetched is true only when the sticker-set request returned data. Neither constructor sets
     * isValid.
     */
    var fetched = false
    var isValid = false
    var loaded = false

    /**
     * This is 0 for packs built from a link string, since only the JSON constructor sets packId.
     */
    val id: Int
        get() = packId

    /** The Telegram short name, the last piece of the link. */
    val name: String
        get() = telegramUrl?.substringAfterLast('/')?.substringAfterLast('=') ?: ""

    constructor(jsonObject: JSONObject) : this() {
        packId = jsonObject.getInt("idpack")
        telegramUrl = jsonObject.getString("url_telegram")
        val instalaciones_telegram = jsonObject.getInt("instalaciones_telegram");
        val instalaciones_whatsapp = jsonObject.getInt("instalaciones_whatsapp");
        // The !! cannot fail here because getString on the line above either returned a string or
        // threw.
        val json = StickerApi.getStickerSet(telegramUrl!!)
        if (json != null) {
            fetched = true
            val jsonObject = JSONObject(json);
            // Only the first sticker is checked; a set counts as animated when that sticker is
            // either animated or video.
            animated = jsonObject.getJSONObject("result").getJSONArray("stickers").getJSONObject(0).getBoolean("is_animated") or jsonObject.getJSONObject("result").getJSONArray("stickers").getJSONObject(0).getBoolean("is_video")
            title = jsonObject.getJSONObject("result").getString("title");
            var thumb_url = ""

            if (jsonObject.getJSONObject("result").has("thumb")) {
                thumb_url = jsonObject.getJSONObject("result").getJSONObject("thumb").getString("file_id");

            } else {
                thumb_url = jsonObject.getJSONObject("result").getJSONArray("stickers").getJSONObject(0).getJSONObject("thumb").getString("file_id");
            }
            // The thumbnail URL is StickerApi.fileBase followed by the file path for the thumb's
            // file id.
            val url = StickerApi.fileBase+StickerApi.getFilePath(thumb_url)
            imageUrl = url
        }
        // Set even when the fetch returned null, in which case title and imageUrl stay null.
        loaded = true
    }

    constructor(url: String) : this() {
        telegramUrl = url
        val json = StickerApi.getStickerSet(url)
        // Unlike the JSON constructor, this one also treats an empty response as no data.
        if (json != null && json!="") {
            fetched = true
            val jsonObject = JSONObject(json);
            animated = jsonObject.getJSONObject("result").getJSONArray("stickers").getJSONObject(0).getBoolean("is_animated") or jsonObject.getJSONObject("result").getJSONArray("stickers").getJSONObject(0).getBoolean("is_video")
            title = jsonObject.getJSONObject("result").getString("title");
            var thumb_url = ""

            if (jsonObject.getJSONObject("result").has("thumb")) {
                thumb_url = jsonObject.getJSONObject("result").getJSONObject("thumb").getString("file_id");

            } else {
                thumb_url = jsonObject.getJSONObject("result").getJSONArray("stickers").getJSONObject(0).getJSONObject("thumb").getString("file_id");
            }
            // This local url shadows the constructor parameter, which is already stored in
            // telegramUrl.
            val url = StickerApi.fileBase+StickerApi.getFilePath(thumb_url)
            imageUrl = url
        }
        loaded=true
    }
}
