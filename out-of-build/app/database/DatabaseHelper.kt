/*
 * Supplies an implementation of the c_2 helper interface and its b_2 database type that never
 * opens real storage: getOpenHelper returns null, the other members throw NullPointerException,
 * and the nested StubDatabase does the same.
 */
package app.database

import k1.b_2
import k1.c_2

// Placeholder helper: every operation except getOpenHelper fails.
class DatabaseHelper : c_2, OpenHelperProvider {
    override fun getOpenHelper(): c_2? {
        return null
    }

    override fun getDatabaseName(): String {
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    override fun F(): b_2 {
        throw NullPointerException()
    }

    override fun close() {
        throw NullPointerException()
    }

    class StubDatabase:b_2{
        override fun close() {
            throw NullPointerException()
        }

        fun endTransaction(){
            throw NullPointerException()
        }
    }
}
