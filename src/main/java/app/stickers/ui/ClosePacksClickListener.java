/*
 * Click listener that plays a Lottie animation and then sends the packs list activity back, as the
 * back button would.
 */
package app.stickers.ui;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import sticker.wastickerspps.animated.vistalistastickers.ListaPacksVistaActivity;

public final class ClosePacksClickListener implements View.OnClickListener {

    public final LottieAnimationView animationView;
    public final ListaPacksVistaActivity activity;

    public ClosePacksClickListener(LottieAnimationView animationView, ListaPacksVistaActivity activity) {
        this.animationView = animationView;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The animation starts before onBackPressed, so it begins even as the activity closes.
        animationView.playAnimation();
        activity.onBackPressed();
    }
}
