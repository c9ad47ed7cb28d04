/*
 * Builds a category from one backend JSON object. It reads the id, name and premium sticker count,
 * keeps the packs array as text, and takes the first pack's id and Telegram link. It calls
 * StickerApi.getStickerSet for that link once at the start, and again when the object has no
 * usable icon link. In that second case the icon becomes the sticker set's thumbnail file URL, or
 * null when the fetch returns null. loaded is set only as the last step.
 */
package model

import android.text.TextUtils
import app.share.StickerApi
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * The no-argument constructor leaves loaded false, so the adapter draws such an entry as a loading
 * row.
 */
class Category() : Serializable {

    var id: Int = 0
    var packId: Int = 0
    var categoryName: String? = null
    var numPremiumStickers: Int = 0
    var iconUrl: String? = null
    /** The first pack's Telegram link, for a later retry of the icon. */
    var telegramUrl: String? = null
    /** The packs as the backend lists them: a JSON array, as text. */
    var packs: String? = null
    var loaded = false

    constructor(jsonObject: JSONObject) : this() {
        id = jsonObject.getInt("id")
        // The packs field is itself a string of JSON; getJSONObject(0) throws on an empty array,
        // so a category needs at least one pack.
        val packs = JSONArray(jsonObject.getString("packs"));
        this.packs = packs.toString()
        val packJson = packs.getJSONObject(0)
        val idpack = packJson.getInt("idpack");
        val packUrl = packJson.getString("url_telegram");
        telegramUrl = packUrl
        // getInt makes both install-count keys required; a missing one throws JSONException and no
        // Category is built.
        val instalaciones_telegram = packJson.getInt("instalaciones_telegram");
        val instalaciones_whatsap = packJson.getInt("instalaciones_whatsapp");
        val json = StickerApi.getStickerSet(packUrl)
        if (json != null) {
            val jsonObject = JSONObject(json);
            val is_animated = jsonObject.getJSONObject("result").getJSONArray("stickers").getJSONObject(0).getBoolean("is_animated") or jsonObject.getJSONObject("result").getJSONArray("stickers").getJSONObject(0).getBoolean("is_video")
            val title = jsonObject.getJSONObject("result").getString("title");
            var thumb_url = ""

            // The thumbnail file id comes from the set's own thumb when it has one, otherwise from
            // the first sticker's thumb.
            if (jsonObject.getJSONObject("result").has("thumb")) {
                thumb_url = jsonObject.getJSONObject("result").getJSONObject("thumb").getString("file_id");

            } else {
                thumb_url = jsonObject.getJSONObject("result").getJSONArray("stickers").getJSONObject(0).getJSONObject("thumb").getString("file_id");
            }
            val url = StickerApi.fileBase + StickerApi.getFilePath(thumb_url)
        }
        packId = idpack;
        categoryName = jsonObject.getString("categoria")
        // optInt gives 0 when the key is absent, unlike the required getString and getInt reads.
        numPremiumStickers = jsonObject.optInt("num_stickers_premium")
        // The isNull check keeps a JSON null from being read as a string icon link.
        if (jsonObject.has("url_icon") && !jsonObject.isNull("url_icon")) {
            iconUrl = jsonObject.getString("url_icon")
        }
        // isEmpty is true for both null and an empty string, so either one triggers the fallback
        // fetch.
        if(TextUtils.isEmpty(iconUrl)){
            val packJson = packs.getJSONObject(0)
            val idpack = packJson.getInt("idpack");
            val packUrl = packJson.getString("url_telegram");
            val instalaciones_telegram = packJson.getInt("instalaciones_telegram");
            val instalaciones_whatsap = packJson.getInt("instalaciones_whatsapp");
            val json = StickerApi.getStickerSet(packUrl)
            if (json != null) {
                val jsonObject = JSONObject(json);
                val is_animated = jsonObject.getJSONObject("result").getJSONArray("stickers").getJSONObject(0).getBoolean("is_animated") or jsonObject.getJSONObject("result").getJSONArray("stickers").getJSONObject(0).getBoolean("is_video")
                val title = jsonObject.getJSONObject("result").getString("title");
                var thumb_url = ""

                if (jsonObject.getJSONObject("result").has("thumb")) {
                    thumb_url = jsonObject.getJSONObject("result").getJSONObject("thumb").getString("file_id");

                } else {
                    thumb_url = jsonObject.getJSONObject("result").getJSONArray("stickers").getJSONObject(0).getJSONObject("thumb").getString("file_id");
                }
                // The icon URL is StickerApi.fileBase followed by the path that getFilePath
                // returns for the thumbnail file id.
                val url = StickerApi.fileBase + StickerApi.getFilePath(thumb_url)

                iconUrl=url
            } else {
                // A null icon makes CategoryAdapter start a ThumbnailLoadTask when the row is
                // bound.
                iconUrl = null
            }

        }
        // This is set last, so it is only true once every read above has succeeded, because any
        // exception aborts the constructor.
        loaded = true
    }
}
