package zenvador

import android.annotation.SuppressLint
import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object BuildCompat {
    /**
     * SdkExtensions exists only from API 30, so below that every extension version here is 0 and
     * the call is skipped.
     */
    private val ext4 = if (Build.VERSION.SDK_INT >= 30) ExtensionReader.getExtensionVersion(
        Build.VERSION_CODES.R
    ) else 0

    private val ext5 = if (Build.VERSION.SDK_INT >= 30) ExtensionReader.getExtensionVersion(31) else 0

    private val ext6 = if (Build.VERSION.SDK_INT >= 30) ExtensionReader.getExtensionVersion(33) else 0

    private val extF = if (Build.VERSION.SDK_INT >= 30) ExtensionReader.getExtensionVersion(1_000_000) else 0

    // True from API 33, or on an API 32 preview build whose codename sorts at or after Tiramisu
    val isAtLeastT: Boolean
        get() = if (Build.VERSION.SDK_INT >= 33) {
            true
        } else Build.VERSION.SDK_INT >= 32 && "REL" != Build.VERSION.CODENAME
                && Build.VERSION.CODENAME.uppercase(Locale.ROOT)
            .compareTo("Tiramisu".uppercase(Locale.ROOT)) >= 0

    object ExtensionReader {
        /**
         * The lint checks are silenced here, so every caller must check SDK_INT >= 30 first, as
         * each field above does.
         */
        @SuppressLint("NewApi", "ClassVerificationFailure")
        fun getExtensionVersion(extension: Int): Int {
            return SdkExtensions.getExtensionVersion(extension)
        }
    }
}
