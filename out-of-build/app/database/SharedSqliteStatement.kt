/*
 * Lends one lazily created statement at a time, guarded by inUse. A caller that finds it busy gets
 * a fresh statement from create. getOpenHelper supplies the string that p compiles.
 */
package app.database

import k1.f
import java.util.concurrent.atomic.AtomicBoolean

abstract class SharedSqliteStatement(database: SupportDatabase) {
    val stmt by lazy { create() }
    val database: SupportDatabase
    val inUse = AtomicBoolean(false)

    init {
        this.database = database
    }

    abstract fun getOpenHelper(): String

    fun acquire(): f {
        database.assertNotMainThread()
        return if (inUse.compareAndSet(false, true)) {
            stmt
        } else create()
    }

    fun create(): f {
        val openHelper = getOpenHelper()
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()
        return database.getOpenHelper().F().p(openHelper)
    }

    fun release(statement: f) {
        // Statements made for a busy caller fail this identity check, so release leaves inUse
        // unchanged for them.
        if (statement === stmt) {
            inUse.set(false)
        }
    }
}
