package app.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import org.json.JSONObject
import sticker.wastickerapps.animated.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The app's two servers: the Telegram Bot API (sticker sets and their files) and the app's own
 * backend (categories, featured list, counters). Their base addresses are settings: MyApplication
 * fills them from the string resources through configure(), unless something (a test, the start
 * command) has set them first.
 */
object StickerApi {
    private const val TOKEN = "YOUR_BOT_TOKEN"
    private const val STICKER_SIZE = 512
    private const val MAX_STICKER_BYTES = 100 * 1024

    @JvmField
    var telegramBase: String = ""

    @JvmField
    var backendBase: String = ""

    @JvmStatic
    fun configure(context: Context) {
        if (telegramBase.isEmpty()) telegramBase = context.getString(R.string.telegram_base_url)
        if (backendBase.isEmpty()) backendBase = context.getString(R.string.backend_base_url)
    }

    /** Where Telegram serves a file: append the file_path getFile gives. */
    @JvmStatic
    val fileBase: String
        get() = "$telegramBase/file/bot$TOKEN/"

    /**
     * The getStickerSet reply for a set name, a t.me/addstickers link or a tg://addstickers?set=
     * link; null when the set is unknown or the request fails.
     */
    @JvmStatic
    fun getStickerSet(nameOrUrl: String): String? {
        val name = nameOrUrl.substringAfterLast('/').substringAfterLast('=')
        val body = get("$telegramBase/bot$TOKEN/getStickerSet?name=" + URLEncoder.encode(name, "UTF-8")) ?: return null
        return try {
            if (JSONObject(body).optBoolean("ok")) body else null
        } catch (e: Exception) {
            null
        }
    }

    /** The file_path of a Telegram file, for fileBase; null when it cannot be had. */
    @JvmStatic
    fun getFilePath(fileId: String): String? {
        val body = get("$telegramBase/bot$TOKEN/getFile?file_id=" + URLEncoder.encode(fileId, "UTF-8")) ?: return null
        return try {
            val json = JSONObject(body)
            if (json.optBoolean("ok")) json.getJSONObject("result").getString("file_path") else null
        } catch (e: Exception) {
            null
        }
    }

    /** GET: the reply body of a 2xx answer, else null. */
    @JvmStatic
    fun get(url: String): String? {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode / 100 == 2) readText(connection.inputStream) else null
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            null
        }
    }

    /** POSTs the JSON body; returns the reply body, an error reply's too. Throws IOException. */
    @JvmStatic
    fun post(url: String, body: JSONObject): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
            val stream = if (connection.responseCode / 100 == 2) connection.inputStream else connection.errorStream
            return if (stream != null) readText(stream) else ""
        } finally {
            connection.disconnect()
        }
    }

    /** Downloads and decodes an image; a failed download, or one that decodes to no image, throws IOException. */
    @JvmStatic
    fun downloadBitmap(url: String?): Bitmap {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connect()
            // A download cut short may decode to no image.
            return connection.inputStream.use { BitmapFactory.decodeStream(it) } ?: throw IOException("no image")
        } finally {
            connection.disconnect()
        }
    }

    /** Tells the backend a pack was opened from a link or the menu; errors are ignored. */
    @JvmStatic
    fun addSticker(telegramUrl: String?) {
        try {
            post("$backendBase/pack/add", JSONObject().put("url_telegram", telegramUrl))
        } catch (e: Exception) {
        }
    }

    /** Premium: only a purchase the billing client returned carries a token. */
    @JvmStatic
    fun isSubscribed(purchaseToken: String?): Boolean {
        return !purchaseToken.isNullOrEmpty()
    }

    @JvmStatic
    fun resizeBitmap(width: Int, height: Int, bitmap: Bitmap): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** The bitmap scaled to fit and centred on a transparent 512x512 square. */
    @JvmStatic
    fun padToSquare(context: Context, bitmap: Bitmap): Bitmap {
        val square = Bitmap.createBitmap(STICKER_SIZE, STICKER_SIZE, Bitmap.Config.ARGB_8888)
        val scale = minOf(STICKER_SIZE.toFloat() / bitmap.width, STICKER_SIZE.toFloat() / bitmap.height)
        val width = (bitmap.width * scale).toInt().coerceIn(1, STICKER_SIZE)
        val height = (bitmap.height * scale).toInt().coerceIn(1, STICKER_SIZE)
        val left = (STICKER_SIZE - width) / 2
        val top = (STICKER_SIZE - height) / 2
        Canvas(square).drawBitmap(bitmap, null, Rect(left, top, left + width, top + height), Paint(Paint.FILTER_BITMAP_FLAG))
        return square
    }

    /**
     * Writes the sticker as a 512x512 WebP under 100 KB (what WhatsApp accepts) to
     * filesDir/stickers/<id>, lowering the quality until it fits.
     */
    @JvmStatic
    fun saveStickerFile(context: Context, bitmap: Bitmap, id: String) {
        val square = if (bitmap.width == STICKER_SIZE && bitmap.height == STICKER_SIZE) bitmap else padToSquare(context, bitmap)
        @Suppress("DEPRECATION")
        val format = if (Build.VERSION.SDK_INT >= 30) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
        var quality = 100
        var bytes: ByteArray
        do {
            val out = ByteArrayOutputStream()
            square.compress(format, quality, out)
            bytes = out.toByteArray()
            quality -= 10
        } while (bytes.size >= MAX_STICKER_BYTES && quality > 0)
        File(StickerUtils.getStickersDir(context), id).writeBytes(bytes)
    }

    private fun readText(stream: InputStream): String {
        return stream.use { String(it.readBytes(), Charsets.UTF_8) }
    }
}
