package app.stickers.ui2

import app.stickers.dao.AppExecutors
import ivan.fernandez.tools.basededatos.AppDatabase

// Looks up the sticker count of the pack at the given position and posts it,
// together with the view holder, to the UI thread.
fun packCountJob(adapter: PackListAdapter, position: Int, vh: PackListAdapter.PackViewHolder) {
    // A null database leaves the count null, and that null is still posted to the UI thread.
    val db = AppDatabase.DatabaseFactory.getInstance(adapter.activity, AppExecutors())
    // Positions map to the list in reverse: with 5 counts, position 0 reads index 4.
    var current = db?.stickerDao()?.countByPack(adapter.counts[adapter.counts.size - position - 1])

    adapter.activity.runOnUiThread(app.database.ParamRunnable(current, 3, vh))
}
