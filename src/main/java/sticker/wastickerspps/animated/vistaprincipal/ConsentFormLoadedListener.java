package sticker.wastickerspps.animated.vistaprincipal;

import android.app.Activity;
import android.app.Dialog;

import app.stickers.ui2.SplashAdsCallback;
import l8.j_2;

/**
 * The consent form has loaded (Splash.showPrivacyForm): its page is shown over the activity, and
 * once it is closed the splash goes on as after a failed update, to its interstitial.
 */
public final class ConsentFormLoadedListener {
    public final Splash splash;
    public final Activity activity;

    public ConsentFormLoadedListener(Splash splash, Activity activity) {
        this.splash = splash;
        this.activity = activity;
    }

    public void onFormLoaded(j_2 form) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(form.g);
        dialog.setOnDismissListener(d -> new SplashAdsCallback(splash).onUpdateFailure(null));
        dialog.show();
    }
}
