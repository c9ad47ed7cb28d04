package data

/** The sticker row under the name the editor's save step uses. */
typealias StickerEntry = app.stickers.dao.Sticker
