// Stand-in for Google Mobile Ads' banner AdView: an empty FrameLayout whose every load fails with "No fill."
// on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * The library's AdView throws IllegalStateException when the ad size or ad unit id is unset;
     * this accepts any state.
     */
    public void loadAd(AdRequest request) {
        main.post(() -> {
            AdListener listener = adListener;
            if (listener != null) listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        adListener = null;
    }
}
