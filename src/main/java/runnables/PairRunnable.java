package runnables;

import android.app.Activity;
import android.content.Intent;

import model.PackRequest;
import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;

/**
 * On the UI thread, after a t.me / tg link named a valid pack: opens that pack's stickers in place
 * of the splash. readpack makes Back lead to the main screen.
 */
public final class PairRunnable implements Runnable {
    public final Activity activity;
    public final int mode;
    public final PackRequest request;

    public PairRunnable(Activity activity, int mode, PackRequest request) {
        this.activity = activity;
        this.mode = mode;
        this.request = request;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, ListStickersView.class);
        intent.putExtra("titulo", request.getTitle());
        intent.putExtra("nombre", request.getName());
        intent.putExtra("idPack", request.getPackId());
        intent.putExtra("readpack", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        activity.finish();
    }
}
