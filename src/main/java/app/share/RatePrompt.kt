/*
 * Keeps small counters in the SharedPreferences named after the package: the last pack id per
 * category, per-pack counters, a JSON config under ConfigApp and a daily attempt record under
 * ConversionesHoy. Writes use apply, and any exception is swallowed.
 */
package app.share

import android.app.Activity
import android.content.Context
import model.Category
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

object RatePrompt {

    /**
     * The first call for a category stores its packId and returns false. Later calls return true
     * only when packId exceeds the stored one, for example 5 against a stored 3. The stored id is
     * not updated here.
     */
    fun shouldShow(category: Category, context: Activity): Boolean {
        val pref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val packid = pref.getInt(category.categoryName, 0)

        if (packid == 0) {
            saveCategory(category, context)
            return false
        } else {
            return category.packId > packid
        }

    }

    fun loadConfig(context: Context?): JSONObject {
        val pref = context?.getSharedPreferences(
            context.packageName,
            Context.MODE_PRIVATE
        )?.getString("ConfigApp", "{}")

        return if (pref != null) JSONObject(pref) else JSONObject()
    }

    /**
     * Returns the previous count, which defaults to 2 when absent, and stores count plus one. The
     * first call for pack 7 returns 2 and stores 3. A null context returns -1.
     */
    fun incrementPackCount(packid: Int, context: Context?): Int {
        val pref = context?.getSharedPreferences(
            context.packageName,
            Context.MODE_PRIVATE
        )?.getInt("Pack${packid.toString()}", 2)


        val convert = pref?.plus(1)?:0

        try {
            val editor =
                context?.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)?.edit()
            editor?.putInt(
                "Pack"+packid.toString(),
                convert

            )

            editor?.apply()
        } catch (e: Exception) {
        }

        return pref?:-1
    }

    /**
     * Counts calls per date and returns true from the third call on the same date. A stored
     * intentos of 2 for today becomes 3 and returns true. A different date resets the count to 1.
     */
    fun checkDailyConversions(activity: Activity?): Boolean {
        var result = false
        // Dates are compared as formatted strings, so this pattern alone decides what counts as
        // the same day.
        val simpleDateFormat = SimpleDateFormat("d-MM-yy")
        val currentDate: String = simpleDateFormat.format(Date())

        val pref = activity?.getSharedPreferences(
            activity.packageName,
            Context.MODE_PRIVATE
        )?.getString("ConversionesHoy", "{}")

        val jsonObjectPref = JSONObject(pref);

        val newjsonObject = JSONObject()

        newjsonObject.put("date", currentDate)
        if (jsonObjectPref.optString("date") == currentDate) {
            newjsonObject.put(
                "intentos",
                jsonObjectPref.optInt("intentos") + 1
            )
            if ((jsonObjectPref.optInt("intentos") + 1) >= 3
            ) {
                result = true
            }
        } else {
            newjsonObject.put("intentos", 1)
        }

        try {
            val editor =
                activity?.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)?.edit()
            editor?.putString(
                "ConversionesHoy",
                newjsonObject.toString()
            )

            editor?.apply()
        } catch (e: Exception) {
        }

        return result

    }

    fun saveCategory(category: Category, context: Activity) {
        try {
            val editor = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            editor.putInt(
                category.categoryName,
                category.packId
            )
            editor.apply()
        } catch (error: Exception) {
        }
    }


}
