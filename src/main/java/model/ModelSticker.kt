package model

/**
 * Pairs an ImageData value with a list position, defaulting to null and -1.
 */
data class ModelSticker(val sticker: ImageData? = null, val position: Int = -1)
