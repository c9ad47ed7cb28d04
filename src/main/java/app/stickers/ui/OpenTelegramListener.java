/*
 * Completion callback for a `Task<Void>`. It stores a list screen, an animation view and a URL at
 * construction, then passes all three to `ListStickersView.openTelegram` when the task ends.
 */
package app.stickers.ui;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;

/**
 * After the review flow, whatever its outcome, the Telegram link opens.
 */
public final class OpenTelegramListener implements OnCompleteListener<Void> {
    public final ListStickersView listView;
    public final LottieAnimationView animationView;
    public final String telegramUrl;

    public OpenTelegramListener(ListStickersView listView, LottieAnimationView animationView, String telegramUrl) {
        this.listView = listView;
        this.animationView = animationView;
        this.telegramUrl = telegramUrl;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The task is never read, so success, failure and cancellation all lead to this same call.
        ListStickersView.openTelegram(animationView, telegramUrl, listView);
    }
}
