package app.editor.listeners;

/**
 * The editor's sticker categories: UNO..SEIS are StickerUtils.stickerCache keys 1..6;
 * NOTSUBCRIPTION stands for a locked category of an unpaid user.
 */
public enum StickerType {
    UNO,
    DOS,
    TRES,
    CUATRO,
    CINCO,
    SEIS,
    NOTSUBCRIPTION
}
