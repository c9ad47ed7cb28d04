package ivan.fernandez.publicidad

import android.app.Activity
import android.widget.FrameLayout

// Other names the screens use for the banner loader (all Kotlin callers).
typealias BannerAdHelper = InterstitialAdManager.BannerAdHelper
typealias Access = InterstitialAdManager.BannerAdHelper

/** The main screen's name for the banner loader, with its own parameter names. */
object AdsManager {
    @JvmStatic
    fun loadBanner(mBannerContainer: FrameLayout, mActivity: Activity, mGone: Boolean) =
        InterstitialAdManager.BannerAdHelper.loadBanner(mBannerContainer, mActivity, mGone)
}
