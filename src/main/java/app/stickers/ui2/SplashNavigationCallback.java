/*
 * Callback for a successful consent update that asks the splash to show its privacy form on the
 * activity given at construction, which need not be the splash itself.
 */
package app.stickers.ui2;

import android.app.Activity;

import consent.ConsentInfo;
import sticker.wastickerspps.animated.vistaprincipal.Splash;

public class SplashNavigationCallback implements ConsentInfo.UpdateSuccessListener {
    public final Splash splash;
    public final Activity activity;
    public SplashNavigationCallback(Splash splash, Activity activity) {
        this.splash = splash;
        this.activity = activity;
    }
    @Override
    public void onUpdateSuccess() {
        splash.showPrivacyForm(activity);
    }
}
