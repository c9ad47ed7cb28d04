/*
 * Handles the result of a Play review info request for the stickers list view. On success it
 * launches the review flow and, when that flow completes, continues through OpenTelegramListener.
 * On failure it calls ListStickersView.openTelegram with the same animation, URL and view.
 */
package app.stickers.ui;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;

public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {

    public final ReviewManager reviewManager;
    public final ListStickersView listView;
    public final LottieAnimationView animationView;
    public final String telegramUrl;

    public ReviewCompleteListener(ReviewManager reviewManager, ListStickersView listView, LottieAnimationView animationView, String telegramUrl){
        this.reviewManager = reviewManager;
        this.listView = listView;
        this.animationView = animationView;
        this.telegramUrl = telegramUrl;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // Both branches lead on to the Telegram step, so a failed request only skips the review.
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = task.getResult();
            // launchReviewFlow needs the info from this same task, so it can only be started here
            // after success.
            Task<Void> flow = reviewManager.launchReviewFlow(listView, reviewInfo);
            // The listener gets the same view, animation and URL that the failure branch uses.
            flow.addOnCompleteListener(new OpenTelegramListener(listView,animationView,telegramUrl));
        } else {
            // No review info: go straight on with the Telegram button
            ListStickersView.openTelegram(animationView, telegramUrl, listView);
        }
    }
}
