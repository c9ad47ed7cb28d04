/*
 * Serves sticker packs to other apps through a content provider. The metadata URIs return one row
 * per pack, the stickers URI returns the file names in one pack, and openAssetFile streams the
 * images those rows name. Pack rows are built on the fly from the app name, a configurable store
 * link and a version from RatePrompt. Sticker rows come from the Room database opened in onCreate.
 * URI patterns live in a static matcher that onCreate fills, so query and getType recognise URIs
 * only after onCreate has run, and every write operation throws.
 */
package ivan.fernandez.tools.Provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils

import app.share.RatePrompt
import app.share.StickerUtils

import app.stickers.dao.AppExecutors

import ivan.fernandez.tools.basededatos.AppDatabase

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import sticker.wastickerapps.animated.R

class Provider : ContentProvider() {
    /**
     * Set in onCreate from the shared factory. If it is null, pack listings return no rows and
     * sticker listings hold only the placeholder rows.
     */
    private var database: AppDatabase? = null

    override fun onCreate(): Boolean {
        database = AppDatabase.DatabaseFactory.getInstance(context, AppExecutors())
        val packageName = context?.packageName
        // The provider refuses to start when AUTHORITY does not begin with the app's package name.
        // When there is no context, the check is skipped.
        if (packageName != null && !AUTHORITY.startsWith(
                packageName
            )
        ) {
            throw IllegalStateException("your authority ($AUTHORITY) for the content provider should start with your package name: ${context?.packageName}")
        }
        // Bare metadata lists all packs, metadata/<id> returns one pack, stickers/<id> returns one
        // pack's stickers, and stickers_asset/sticker.webp is the tray icon.
        uriMatcher.addURI(AUTHORITY, METADATA, METADATA_CODE)
        uriMatcher.addURI(AUTHORITY, "$METADATA/*", METADATA_CODE_FOR_SINGLE_PACK)
        uriMatcher.addURI(AUTHORITY, "$STICKERS/*", STICKERS_CODE)
        uriMatcher.addURI(AUTHORITY, "$STICKERS_ASSET/sticker.webp", STICKER_ASSET_CODE)
        // This pattern embeds the absolute files-directory path. query has no branch for its code,
        // so querying such a URI throws, while getType reports image/webp for it.
        uriMatcher.addURI(AUTHORITY, "${context?.filesDir}/$STICKERS/*", STICKERS_CODE_ASSET)
        return true
    }

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? {
        val code = uriMatcher.match(uri)
        return when (code) {
            METADATA_CODE -> {
                buildStickerCursor(true, uri)
            }
            METADATA_CODE_FOR_SINGLE_PACK -> {
                buildStickerCursor(false, uri)
            }
            STICKERS_CODE -> {
                // The last segment must be a decimal pack number, so stickers/2 gives 2. Any other
                // text makes toInt throw NumberFormatException.
                val identifier = uri.lastPathSegment?.toInt()
                var stickerList =
                    identifier?.let { database?.stickerDao()?.getStickersByPack(it) }
                val cursor =
                    MatrixCursor(arrayOf(STICKER_FILE_NAME_IN_QUERY, STICKER_FILE_EMOJI_IN_QUERY))
                // This counts every entry in the stickers directory, not only this pack's files,
                // and is null if the folder is missing. For example, a pack of 29 in a folder of
                // 40 files takes the branch below.
                val stickerFileCount =
                    context?.let { StickerUtils.getStickersDir(it) }?.listFiles()?.size
                // Reload the stickers when the stored list and the files on disk disagree.
                if (stickerFileCount != stickerList?.size) {
                    stickerList =
                        identifier?.let { database?.stickerDao()?.getStickersByPack(it) }
                }
                // Null entries are skipped. Each sticker becomes a row with its stored file name
                // and an empty emoji field, because the joined list is always empty.
                stickerList?.forEach {
                    it?.run {
                        val row = arrayOfNulls<Any>(2)
                        row[0] = fileName
                        row[1] = TextUtils.join(SEPARATOR, ArrayList<Any?>())
                        cursor.addRow(row)
                    }

                }
                // The placeholder sticker is always listed, and repeated until there are three rows.
                val row = arrayOfNulls<Any>(2)
                row[0] = STICKER_FILE_NAME
                row[1] = TextUtils.join(SEPARATOR, ArrayList<Any?>())
                cursor.addRow(row)
                // Trace: an empty pack has one row after the first placeholder, so both checks add
                // a row and it ends with three. A pack with one sticker gets two placeholders, and
                // a pack with two or more gets one.
                if (cursor.count < 2) {
                    val row = arrayOfNulls<Any>(2)
                    row[0] = STICKER_FILE_NAME
                    row[1] = TextUtils.join(SEPARATOR, ArrayList<Any?>())
                    cursor.addRow(row)
                }
                if (cursor.count < 3) {
                    val row = arrayOfNulls<Any>(2)
                    row[0] = STICKER_FILE_NAME
                    row[1] = TextUtils.join(SEPARATOR, ArrayList<Any?>())
                    cursor.addRow(row)
                }

                cursor.setNotificationUri(
                    context?.contentResolver,
                    uri
                )
                cursor
            }
            else -> {
                throw IllegalArgumentException("Unknown URI: $uri")
            }
        }
    }

    /**
     * Table URIs get cursor dir or item types built from AUTHORITY, both image patterns get
     * image/webp, and unknown URIs throw as they do in query.
     */
    override fun getType(uri: Uri): String {
        when (uriMatcher.match(uri)) {
            METADATA_CODE -> return "vnd.android.cursor.dir/vnd.$AUTHORITY.$METADATA"
            METADATA_CODE_FOR_SINGLE_PACK -> return "vnd.android.cursor.item/vnd.$AUTHORITY.$METADATA"
            STICKERS_CODE_ASSET -> return "image/webp"
            STICKER_ASSET_CODE -> return "image/webp"
            STICKERS_CODE -> return "vnd.android.cursor.dir/vnd.$AUTHORITY.$STICKERS"
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    /**
     * Returns a MatrixCursor with a row for each requested sticker pack
     *
     * @param shouldGetAll should get all sticker packs
     * @param uri          the uri of the provider call
     * @return cursor
     */
    private fun buildStickerCursor(shouldGetAll: Boolean, uri: Uri): MatrixCursor {
        // Both links come from the same config, which is loaded twice. A non-empty value overrides
        // the default, so the Android link falls back to this package's store page and the iOS
        // link falls back to empty.
        val prefLink = RatePrompt.loadConfig(context).optString("url_android_stickers")
        val iosPrefLink = RatePrompt.loadConfig(context).optString("url_ios_stickers")
        var androidAppDownloadLink =
            "https://play.google.com/store/apps/details?id=" + context?.packageName
        if (prefLink.length > 0) {
            androidAppDownloadLink = prefLink
        }
        var iOSAppDownloadLink = ""
        if (iosPrefLink.length > 0) {
            iOSAppDownloadLink = iosPrefLink
        }

        // There are thirteen columns, and newRow's builder fills them left to right. Each row
        // below must therefore add exactly thirteen values in this order.
        val cursor = MatrixCursor(
            arrayOf(
                PACK_IDENTIFIER_IN_QUERY,
                PACK_NAME_IN_QUERY, PACK_PUBLISHER_IN_QUERY, PACK_TRAY_ICON_IN_QUERY,
                ANDROID_APP_DOWNLOAD_LINK_IN_QUERY, IOS_APP_DOWNLOAD_LINK_IN_QUERY,
                PUBLISHER_EMAIL, PUBLISHER_WEBSITE, PRIVACY_POLICY_WEBSITE, LICENSE_AGREENMENT_WEBSITE,
                IMAGE_DATA_VERSION, AVOID_CACHE, ANIMATED_STICKER_PACK
            )
        )
        if (shouldGetAll) {
            val packCount = database?.stickerDao()?.getPackCount()
            if (packCount != null) {
                for (i in 1..packCount + 1) {
                    // The value RatePrompt returns for this pack becomes its image_data_version.
                    val version: Int =
                        RatePrompt.incrementPackCount(i, context)
                    val builder = cursor.newRow()
                    // Pack 3, for example, is named as the app name followed by " 3" and published
                    // under the app name. Its tray icon is the asset served by openAssetFile, the
                    // four contact and policy fields are empty, and the cache and animated flags
                    // are 0.
                    builder.add(i)
                    builder.add(context?.getString(R.string.app_name) + " " + i)
                    builder.add(context?.getString(R.string.app_name))
                    builder.add("sticker.webp")
                    builder.add(androidAppDownloadLink)
                    builder.add(iOSAppDownloadLink)
                    builder.add("")
                    builder.add("")
                    builder.add("")
                    builder.add("")
                    builder.add(version)
                    builder.add(0)
                    builder.add(0)

                }
            }
        } else {
            val lastPathSegment = uri.lastPathSegment
            if (lastPathSegment != null) {
                // This builds the same row layout for just the pack named in the URI. A
                // non-numeric segment throws NumberFormatException, and the database is not
                // checked for the pack.
                val identifier = lastPathSegment.toInt()
                val version: Int =
                    RatePrompt.incrementPackCount(identifier, context)
                val builder = cursor.newRow()
                builder.add(identifier)
                builder.add(context?.getString(R.string.app_name) + " " + identifier)
                builder.add(context?.getString(R.string.app_name))
                builder.add("sticker.webp")
                builder.add(androidAppDownloadLink)
                builder.add(iOSAppDownloadLink)
                builder.add("")
                builder.add("")
                builder.add("")
                builder.add("")
                builder.add(version)
                builder.add(0)
                builder.add(0)
            }

        }

        cursor.setNotificationUri(
            context?.contentResolver,
            uri
        )
        return cursor
    }

    /**
     * The provider is read-only, so insert, delete and update all throw.
     */
    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not supported")
    }

    override fun delete(uri: Uri, s: String?, strings: Array<String>?): Int {
        throw UnsupportedOperationException("Not supported")
    }

    override fun update(
        uri: Uri, contentValues: ContentValues?, s: String?, strings: Array<String>?
    ): Int {
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * Files are resolved only by the final path segment, and the rest of the URI is ignored. A URI
     * with no path segments gives index -1 and throws.
     */
    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        val pathSegments = uri.pathSegments

        val fileName = pathSegments[pathSegments.size - 1]
        // The two fixed names are bundled assets: the tray icon and the placeholder sticker. A
        // missing context or an IOException returns null.
        if (fileName == "sticker.webp" || fileName == "telegram.webp") {
            try {
                val assetManager = context?.assets
                if (assetManager != null) {
                    return assetManager.openFd(fileName)
                } else {
                    return null
                }
            } catch (e: IOException) {
                return null
            }
        } else {
            // Only plain file names inside the stickers folder may be opened.
            if (fileName.contains('/')) {
                return null
            }
            // Any other name is a sticker under filesDir/stickers, opened read-only. A missing
            // file yields null.
            val file = try {
                ParcelFileDescriptor.open(
                    File("${context?.filesDir}/$STICKERS/" + fileName),
                    ParcelFileDescriptor.MODE_READ_ONLY
                )
            } catch (e: FileNotFoundException) {
                null
            }
            return file?.let { AssetFileDescriptor(it, 0, AssetFileDescriptor.UNKNOWN_LENGTH) }
        }
    }

    companion object {
        /**
         * The matcher is static, so every provider instance shares it, and onCreate fills it.
         */
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        private const val AUTHORITY = "sticker.wastickerapps.animated.stickercontentprovider"
        private const val METADATA = "metadata"
        private const val STICKERS = "stickers"
        private const val STICKERS_ASSET = "stickers_asset"

        const val METADATA_CODE = 1
        private const val METADATA_CODE_FOR_SINGLE_PACK = 2
        private const val STICKERS_CODE = 3
        const val STICKERS_CODE_ASSET = 4
        private const val STICKER_ASSET_CODE = 5

        /**
         * These are the column names of the pack cursor, in the order buildStickerCursor declares
         * them.
         */
        private const val PACK_IDENTIFIER_IN_QUERY = "sticker_pack_identifier"
        private const val PACK_NAME_IN_QUERY = "sticker_pack_name"
        private const val PACK_PUBLISHER_IN_QUERY = "sticker_pack_publisher"
        private const val PACK_TRAY_ICON_IN_QUERY = "sticker_pack_icon"
        private const val ANDROID_APP_DOWNLOAD_LINK_IN_QUERY = "android_play_store_link"
        private const val IOS_APP_DOWNLOAD_LINK_IN_QUERY = "ios_app_download_link"
        private const val PUBLISHER_EMAIL = "sticker_pack_publisher_email"
        private const val PUBLISHER_WEBSITE = "sticker_pack_publisher_website"
        private const val PRIVACY_POLICY_WEBSITE = "sticker_pack_privacy_policy_website"
        private const val LICENSE_AGREENMENT_WEBSITE = "sticker_pack_license_agreement_website"
        private const val IMAGE_DATA_VERSION = "image_data_version"
        private const val AVOID_CACHE = "whatsapp_will_not_cache_stickers"
        private const val ANIMATED_STICKER_PACK = "animated_sticker_pack"

        private const val STICKER_FILE_NAME_IN_QUERY = "sticker_file_name"
        private const val STICKER_FILE_EMOJI_IN_QUERY = "sticker_emoji"

        /**
         * This placeholder is added to every sticker listing, and openAssetFile serves it from
         * assets.
         */
        private const val STICKER_FILE_NAME = "telegram.webp"
        private const val SEPARATOR = ","
    }
}
