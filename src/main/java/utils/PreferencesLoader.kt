package utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens a preferences file, so that its first read from disk happens off the UI thread and later
 * reads find it loaded.
 */
object PreferencesLoader {
    @JvmStatic
    fun load(context: Context, name: String, mode: Int): SharedPreferences =
        context.getSharedPreferences(name, mode).also { it.all }
}
