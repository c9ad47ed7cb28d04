package app.share

import android.content.Context
import stickertools.StickerPackChecker

/** The WhatsApp pack check under the name StickerFetcher uses: true when the pack is added. */
object WhitelistChecker {
    @JvmStatic
    fun isSubscribed(context: Context, identifier: String): Boolean = StickerPackChecker.isPackAdded(context, identifier)
}
