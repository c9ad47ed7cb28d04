package app.stickers.dao

/** The sticker row under the name the like/unlike code uses. */
typealias ResultCallback = Sticker
