package app.stickers.ui;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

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
            // Whatever ce.e_2.b throws reaches the catch below.
            ce.e_2.b(new f(listView, animationView, telegramUrl, null));
        } catch (Throwable thrown) {
            // Checked exceptions pass through unwrapped, keeping their original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception from the blocking call unchanged, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable passes through without a
        // ClassCastException.
        throw (T) thrown;
    }

}
