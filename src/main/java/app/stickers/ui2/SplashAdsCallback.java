/*
 * Callback for a failed consent update that still loads the splash interstitial, creating the
 * shared manager in AdsHolder with this splash on first use and reusing that same manager
 * afterwards.
 */
package app.stickers.ui2;

import consent.ConsentError;
import consent.UpdateFailureListener;
import ivan.fernandez.publicidad.InterstitialAdManager;
import sticker.wastickerspps.animated.vistaprincipal.Splash;

public class SplashAdsCallback implements UpdateFailureListener {
    public final Splash splash;
    public SplashAdsCallback(Splash splash) {
        this.splash = splash;
    }
    @Override
    public void onUpdateFailure(ConsentError formError) {
        // create the ad manager on first use
        if (ad.AdsHolder._miAds == null) ad.AdsHolder._miAds = new InterstitialAdManager(splash);
        InterstitialAdManager manager = ad.AdsHolder._miAds;
        manager.loadSplashInterstitial(true, splash);
    }
}
