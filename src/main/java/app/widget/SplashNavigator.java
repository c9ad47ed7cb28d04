package app.widget;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.share.StickerDialog;
import app.share.StickerState;
import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.vistaprincipal.MainActivity;
import sticker.wastickerspps.animated.vistaprincipal.Splash;

/**
 * The splash's navigator, on a background thread. Offline it shows the no-connection dialog and
 * stops (Retry starts a new one). Online it waits until the ads are done (adsSkipped, set by the
 * splash interstitial or for a subscriber; at most POLL_LIMIT polls), then, once and while the
 * splash is resumed, opens the main screen in its place, handing on whether billing found a
 * subscription (a subscriber gets no premium offer there).
 */
public final class SplashNavigator implements Runnable {
    public static final int POLL_LIMIT = 150;
    public static final long POLL_MS = 100L;

    public final Splash splash;
    public final int mode;
    public final Splash activity;

    public SplashNavigator(Splash splash, int mode, Splash activity) {
        this.splash = splash;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        if (network == null || !network.isConnected()) {
            activity.runOnUiThread(() -> {
                StickerDialog dialog = splash.noConnectionDialog;
                if (dialog != null && !splash.isFinishing()) dialog.show();
            });
            return;
        }
        try {
            while (!splash.isFinishing() && splash.getStartupEnabled()) {
                if (splash.getAdsSkipped() || splash.getCounter() >= POLL_LIMIT) {
                    activity.runOnUiThread(this::openMain);
                }
                splash.setCounter(splash.getCounter() + 1);
                Thread.sleep(POLL_MS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** On the UI thread: the main screen, once, only while the splash is in front. */
    private void openMain() {
        if (!splash.getStartupEnabled() || !splash.getResumedFlag() || splash.isFinishing()) return;
        splash.setStartupEnabled(false);
        splash.startActivity(new Intent(splash, MainActivity.class).putExtra("billingClientViewModel", StickerState.isLoading));
        splash.overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
        splash.finish();
    }
}
