/*
 * Click listener that plays a Lottie animation and then sends the stickers list view back, as the
 * back button would.
 */
package app.stickers.ui;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;

public final class CloseStickersClickListener implements View.OnClickListener {

    public final LottieAnimationView animationView;
    public final ListStickersView listView;

    public CloseStickersClickListener(LottieAnimationView animationView, ListStickersView listView) {
        this.animationView = animationView;
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        // The animation starts before onBackPressed, so it begins even as the view closes.
        animationView.playAnimation();
        listView.onBackPressed();
    }
}
