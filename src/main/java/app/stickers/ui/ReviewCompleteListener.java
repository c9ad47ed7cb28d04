package app.stickers.ui;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.a.m0_2;
import com.google.android.play.core.review.ReviewInfo;

import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;

/**
 * Decides what follows once the task for ReviewInfo completes.
 */
public final class ReviewCompleteListener implements pa.a_2 {

    public final ma.d_2 reviewManager;
    public final ListStickersView listView;
    public final LottieAnimationView animationView;
    public final String telegramUrl;

    public ReviewCompleteListener(ma.d_2 reviewManager, ListStickersView listView, LottieAnimationView animationView, String telegramUrl){
        this.reviewManager = reviewManager;
        this.listView = listView;
        this.animationView = animationView;
        this.telegramUrl = telegramUrl;
    }

    @Override
    public void b(pa.o task) {
        if (task.d()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = (ReviewInfo) task.c();
            pa.o flow = reviewManager.a(listView, reviewInfo);
            // Both branches pass listView, animationView and telegramUrl on, so the Telegram link
            // is never lost.
            flow.a(new m0_2(listView,animationView,telegramUrl));
        } else {
            // No review info: go straight on with the Telegram button
            ListStickersView.addToTelegram(animationView, telegramUrl, listView);
        }
    }
}
