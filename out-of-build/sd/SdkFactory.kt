/*
 * Picks which c_2 implementation b() returns from the device SDK level, which is read once by
 * reflection. If android.os.Build is absent, the level is null instead of an error.
 */
package sd

import wd.b_2
import wd.c_2

open class SdkFactory : rd.a_2() {

    final override fun b(): c_2 {
        val sdkInt = SdkVersion.sdkInt
        // A null level falls through to b_2. For example, level 33 selects xd.a_2, while level 34
        // or a missing level selects b_2.
        return if (sdkInt != null && sdkInt < 34) {
            xd.a_2()
        } else {
            b_2()
        }
    }

    object SdkVersion {
        // Android SDK level read by reflection, null when unavailable or not positive
        @JvmField
        val sdkInt: Int? = run {
            val value = runCatching {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null)
            }.getOrNull()

            when (value) {
                is Int -> value
                else -> null
            }
        }?.takeIf { it > 0 }
    }
}
