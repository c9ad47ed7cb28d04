/*
 * Decides whether a sticker pack is already added by querying the whitelist provider of each
 * installed WhatsApp variant. isPackAdded first filters the installed packages, then asks
 * isWhitelisted for each one.
 */
package stickertools

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Asks WhatsApp (and WhatsApp Business) whether a pack of this app's provider is already added.
 * True only when WhatsApp is installed and every installed one has it.
 */
object StickerPackChecker {
    /**
     * Sent as a query parameter so the lookup names this app's sticker provider.
     */
    private const val AUTHORITY = "sticker.wastickerapps.animated.stickercontentprovider"
    private val WHATSAPP_PACKAGES = arrayOf("com.whatsapp", "com.whatsapp.w4b")

    @JvmStatic
    fun isPackAdded(context: Context, identifier: String): Boolean {
        val installed = WHATSAPP_PACKAGES.filter { isInstalled(context, it) }
        // The isNotEmpty check is needed because all over an empty list is true. With both apps
        // installed, one app missing the pack gives false.
        return installed.isNotEmpty() && installed.all { isWhitelisted(context, it, identifier) }
    }

    private fun isInstalled(context: Context, packageName: String): Boolean {
        return try {
            // A disabled app counts as not installed.
            context.packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun isWhitelisted(context: Context, packageName: String, identifier: String): Boolean {
        val uri = Uri.Builder().scheme("content").authority("$packageName.provider.sticker_whitelist_check")
            .appendPath("is_whitelisted")
            .appendQueryParameter("authority", AUTHORITY)
            .appendQueryParameter("identifier", identifier)
            .build()
        return try {
            // Only the result column of the first row is read, and 1 means added. A null or empty
            // cursor, a missing column or any query failure gives false.
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1
            } ?: false
        } catch (e: Exception) {
            false
        }
    }
}
