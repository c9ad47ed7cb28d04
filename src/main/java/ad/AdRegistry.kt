package ad

import globals.PremiumViewModel
import globals.private_variable

/**
 * The premium offer that a locked action shows (interstitial.show() asks for the premium dialog).
 * The shared interstitial manager itself is AdsHolder._miAds.
 */
object AdRegistry {
    @JvmField
    val interstitial: PremiumViewModel = private_variable.mViewModel
}
