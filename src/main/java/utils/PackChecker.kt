package utils

/** The WhatsApp pack check under the name MainActivity uses. */
typealias PackChecker = stickertools.StickerPackChecker
