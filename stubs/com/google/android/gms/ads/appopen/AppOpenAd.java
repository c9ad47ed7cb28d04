// Stand-in for Google Mobile Ads' AppOpenAd: every load fails with "No fill." on the main looper after a short
// delay, as over a network.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {
    static final long LOAD_DELAY_MS = 1000L;

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> callback.onAdFailedToLoad(new LoadAdError(3, "No fill.")), LOAD_DELAY_MS);
    }

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
