/*
 * Click listener that runs the reviewRequest coroutine with the list view, animation and URL. It
 * blocks the clicking thread until the coroutine ends. Any throwable is rethrown unchanged through
 * a generic helper.
 */
package app.stickers.ui;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;

public final class ShareTelegramClickListener implements View.OnClickListener {

    public final ListStickersView listView;
    public final String telegramUrl;
    public final LottieAnimationView animationView;

    public ShareTelegramClickListener(LottieAnimationView animationView, String telegramUrl, ListStickersView listView) {
        this.listView = listView;
        this.animationView = animationView;
        this.telegramUrl = telegramUrl;
    }

    @Override
    public void onClick(final View view) {
        try {
            // Whatever runBlocking throws reaches the catch below.
            BuildersKt.<Unit>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> ReviewRequestCoroutineKt.reviewRequest(listView, animationView, telegramUrl, cont));
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler; sneakyThrow throws itself, so checked
            // exceptions leave onClick unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception from the blocking call unchanged, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable is thrown as is.
        throw (T) thrown;
    }

}
