// Stand-in for Google Mobile Ads' LoadAdError; every stand-in load fails with LoadAdError(3, "No fill.").
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message, "com.google.android.gms.ads");
    }
}
