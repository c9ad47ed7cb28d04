package model

/**
 * Pairs a sticker pack with a list position, defaulting to null and -1.
 */
data class ModelPack(val pack: StickerPack? = null, val position: Int = -1)
