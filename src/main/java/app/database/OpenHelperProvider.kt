/*
 * Declares a source of a SupportSQLiteOpenHelper, which an implementation may return as null.
 */
package app.database

import androidx.sqlite.db.SupportSQLiteOpenHelper

interface OpenHelperProvider {
    fun getOpenHelper(): SupportSQLiteOpenHelper?
}
