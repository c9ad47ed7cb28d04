package ivan.fernandez.publicidad

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import sticker.wastickerapps.animated.R
import sticker.wastickerspps.animated.vistaprincipal.Splash
import ye.AppState

/**
 * Interstitial ads over Mobile Ads. One manager is shared (AdsHolder._miAds): it keeps the next
 * interstitial loaded and shows it on request. Nothing loads while adsEnabled is false (a
 * subscriber). The Boolean of the calls asks for test ads on the testDeviceIds.
 */
class InterstitialAdManager(activity: Activity) {
    private val unitId: String = activity.getString(R.string.intersticial_admob)
    private var interstitialAd: InterstitialAd? = null
    private var loading = false

    /** Fetches the next interstitial unless one is held or on its way. */
    fun loadAds(isTest: Boolean, activity: Activity) {
        if (!adsEnabled || interstitialAd != null || loading) return
        loading = true
        load(activity, unitId, isTest, { ad ->
            loading = false
            interstitialAd = ad
        }, {
            loading = false
        })
    }

    /** Shows the held interstitial, if any, then fetches the next one. */
    fun showInterstitial(isTest: Boolean, activity: Activity) {
        if (!adsEnabled) return
        val ad = interstitialAd
        if (ad == null) {
            loadAds(isTest, activity)
            return
        }
        interstitialAd = null
        show(ad, activity) { loadAds(isTest, activity) }
    }

    /**
     * The splash's interstitial, loaded and shown at once. When it closes, fails to show or fails
     * to load, the splash may go on (adsSkipped); its navigator moves to the main screen.
     */
    fun loadSplashInterstitial(isTest: Boolean, splash: Splash) {
        if (!adsEnabled) {
            splash.adsSkipped = true
            return
        }
        load(splash, unitId, isTest, { ad -> show(ad, splash) { splash.adsSkipped = true } }, { splash.adsSkipped = true })
    }

    companion object {
        /** False for a subscriber (billing sets it): no ads at all. */
        @JvmField
        var adsEnabled = true

        /** False once the splash found ads off for this run. */
        @JvmField
        var adsActive = true

        @JvmField
        var testDeviceIds: List<String> = ArrayList()

        private fun request(isTest: Boolean): AdRequest {
            if (isTest) {
                MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build())
            }
            return AdRequest.Builder().build()
        }

        private fun load(activity: Activity, unitId: String, isTest: Boolean, loaded: (InterstitialAd) -> Unit, failed: () -> Unit) {
            InterstitialAd.load(activity, unitId, request(isTest), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) = loaded(ad)

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.d("InterstitialAdManager", "not loaded: $error")
                    failed()
                }
            })
        }

        /** Shows the ad; then runs after it closes or fails to show. */
        private fun show(ad: InterstitialAd, activity: Activity, then: () -> Unit) {
            ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    AppState.isAdShowing = true
                }

                override fun onAdDismissedFullScreenContent() {
                    AppState.isAdShowing = false
                    then()
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    AppState.isAdShowing = false
                    then()
                }
            })
            ad.show(activity)
        }

        /**
         * A one-off interstitial for a screen (named for the log). The action always runs: after
         * the ad closes or fails, or at once while ads are off.
         */
        @JvmStatic
        @JvmOverloads
        fun showInterstitial(activity: Activity, screen: String, action: (() -> Unit)? = null) {
            if (!adsEnabled) {
                action?.invoke()
                return
            }
            Log.d("InterstitialAdManager", "interstitial for $screen")
            load(activity, activity.getString(R.string.intersticial_admob), false,
                { ad -> show(ad, activity) { action?.invoke() } }, { action?.invoke() })
        }
    }

    /** Banners: a Mobile Ads banner in the container; nothing while ads are off. */
    object BannerAdHelper {
        @JvmStatic
        fun loadBanner(container: FrameLayout, context: Activity, isTest: Boolean) {
            if (!adsEnabled) return
            val adView = AdView(context)
            adView.setAdUnitId(context.getString(R.string.banner_admob))
            adView.setAdSize(AdSize.BANNER)
            adView.setAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    container.removeView(adView)
                }
            })
            container.removeAllViews()
            container.addView(adView)
            adView.loadAd(request(isTest))
        }
    }
}
