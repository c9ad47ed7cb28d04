package app.database

import k1.c_2

/**
 * Implementations may return null, as DatabaseHelper always does.
 */
interface OpenHelperProvider {
    fun getOpenHelper(): c_2?
}
