package ad

import globals.PremiumViewModel
import globals.private_variable
import ivan.fernandez.publicidad.InterstitialAdManager

/** The shared interstitial manager and the premium/ads state, for the pack screens. */
object AdsHolder {
    @JvmField
    var _miAds: InterstitialAdManager? = null

    @JvmField
    var stateManager: PremiumViewModel? = private_variable.mViewModel
}
