/*
 * Reads SDK-extension versions once, on first use of the object, and reports whether the device
 * counts as Tiramisu or later. Each extension field calls SdkExtensions only on API 30 (R) or
 * later and is 0 below that. isAtLeastT is computed again on every access. ExtensionReader keeps
 * the lint suppression on one method.
 */
package zenvador

import android.annotation.SuppressLint
import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object BuildCompat {
    /**
     * On devices below R this is 0, and so are the three fields below it.
     */
    private val rExtension = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionReader.getExtensionVersion(
        Build.VERSION_CODES.R
    ) else 0

    private val sExtension = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionReader.getExtensionVersion(Build.VERSION_CODES.S) else 0

    private val tExtension = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionReader.getExtensionVersion(Build.VERSION_CODES.TIRAMISU) else 0

    private val adServicesExtension = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ExtensionReader.getExtensionVersion(SdkExtensions.AD_SERVICES) else 0

    // True from API 33, or on an API 32 preview build whose codename sorts at or after Tiramisu
    val isAtLeastT: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This holds from API 33 on. Below that, SDK 32 with codename "Tiramisu" compares
            // equal and gives true, while "REL" gives false.
            true
        } else Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 && "REL" != Build.VERSION.CODENAME
                && Build.VERSION.CODENAME.uppercase(Locale.ROOT)
            .compareTo("Tiramisu".uppercase(Locale.ROOT)) >= 0

    object ExtensionReader {
        @SuppressLint("NewApi", "ClassVerificationFailure")
        fun getExtensionVersion(extension: Int): Int {
            // SdkExtensions exists only from API 30, so every caller checks for R first.
            return SdkExtensions.getExtensionVersion(extension)
        }
    }
}
