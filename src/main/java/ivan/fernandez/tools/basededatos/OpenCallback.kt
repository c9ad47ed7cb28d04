package ivan.fernandez.tools.basededatos

import android.content.Context

import app.stickers.dao.AppExecutors
import app.stickers.dao.DeferredRunnable

import app.database.w_2

import l1.c_2

class OpenCallback(
    private val context: Context,
    private val executors: AppExecutors
) : w_2.b_2() {
    override fun a(db: c_2) {
        executors.diskIO().execute(DeferredRunnable(context, 0, executors))
    }
}
