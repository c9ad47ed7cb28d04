/*
 * Runs one insert on a shared statement: acquire it, let the subclass bind the item, execute it
 * with c0, and release it in finally even if binding or executing throws.
 */
package app.database

import k1.f

abstract class InsertStatement(database: SupportDatabase) : SharedSqliteStatement(database) {
    abstract fun bind(statement: f, item: Any?)
    fun insert(item: Any?) {
        val stmt = acquire()
        try {
            bind(stmt, item)
            stmt.c0()
        } finally {
            release(stmt)
        }
    }
}
