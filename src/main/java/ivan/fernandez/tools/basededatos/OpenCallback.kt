/*
 * Hooks Room's first-creation event for the database: a DeferredRunnable is queued on the disk-I/O
 * executor, so onCreate returns without waiting for that work.
 */
package ivan.fernandez.tools.basededatos

import android.content.Context

import app.stickers.dao.AppExecutors
import app.stickers.dao.DeferredRunnable

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class OpenCallback(
    private val context: Context,
    private val executors: AppExecutors
) : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        executors.diskIO().execute(DeferredRunnable(context, 0, executors))
    }
}
