package app.database;

import android.app.Activity;
import android.widget.Toast;

import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.vistaprincipal.Splash;

/**
 * On the UI thread, after a t.me / tg link named no Telegram pack: says so, then the splash
 * launches as usual.
 */
public final class InvalidPackLinkRunnable implements Runnable {
    public final Activity activity;
    public final int mode;

    public InvalidPackLinkRunnable(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.enlace_pack_invalido, Toast.LENGTH_LONG).show();
        ((Splash) activity).initAds(true);
    }
}
