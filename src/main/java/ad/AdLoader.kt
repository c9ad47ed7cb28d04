package ad

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import ivan.fernandez.publicidad.InterstitialAdManager
import sticker.wastickerapps.animated.R

/** Loads native ads for the ad rows of a pack list (one per adapter); nothing while ads are off. */
class AdLoader(private val activity: Activity) {

    fun load(loaded: (NativeAd) -> Unit, failed: () -> Unit) {
        if (!InterstitialAdManager.adsEnabled) {
            failed()
            return
        }
        com.google.android.gms.ads.AdLoader.Builder(activity, activity.getString(R.string.nativo_admob))
            .forNativeAd { ad -> loaded(ad) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = failed()
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
