package model

/**
 * One sticker shown in a grid: url is where a Telegram sticker is downloaded from, idsticker its
 * file_unique_id (the local file name once liked), fileName a local sticker's file.
 */
data class ImageData(
    @JvmField val url: String? = null,
    @JvmField val idsticker: String? = null,
    @JvmField val fileName: String? = null
)
