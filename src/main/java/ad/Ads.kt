package ad

import globals.PremiumViewModel
import globals.private_variable

/** The editor's name for the premium/ads state. */
object Ads {
    @JvmField
    var controller: PremiumViewModel? = private_variable.mViewModel
}
