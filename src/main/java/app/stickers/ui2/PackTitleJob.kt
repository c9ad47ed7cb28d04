package app.stickers.ui2

import app.share.StickerUtils
import sticker.wastickerapps.animated.R

// Hands the pack at the given position to StickerUtils, titled with the app name
// followed by the pack number.
fun packTitleJob(adapter: PackListAdapter, position: Int) {
    // The index is reversed, as in packCountJob. The same pack number is both the identifier and
    // the title suffix.
    StickerUtils.enableStickerPack(
        adapter.activity,
        adapter.counts[adapter.counts.size - position - 1].toString(),
        adapter.activity.getString(R.string.app_name) + " " +
                adapter.counts[adapter.counts.size - position - 1]
    )
}
