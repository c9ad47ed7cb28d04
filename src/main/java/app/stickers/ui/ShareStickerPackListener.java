/*
 * Click listener that plays a Lottie animation and opens the system share chooser with plain text.
 * The subject and chooser title come from string resources, and the shared text is the telegramUrl
 * itself. The chooser opens with zoom transition animations.
 */
package app.stickers.ui;

import android.content.Intent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;

public final class ShareStickerPackListener implements View.OnClickListener {

    public final ListStickersView listView;
    public final String telegramUrl;
    public final LottieAnimationView animationView;

    public ShareStickerPackListener(LottieAnimationView animationView, String telegramUrl, ListStickersView listView) {
        this.animationView = animationView;
        this.listView = listView;
        this.telegramUrl = telegramUrl;
    }

    @Override
    public void onClick(final View view) {
        animationView.playAnimation();
        // Build the intent to open the app share dialog
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, listView.getString(R.string.share_subject));
            // The text shared is the URL string itself.
            shareIntent.putExtra(Intent.EXTRA_TEXT, telegramUrl);
            listView.startActivity(Intent.createChooser(shareIntent, listView.getResources().getString((R.string.choser_text))));
            // overridePendingTransition comes right after startActivity so the zoom animations
            // apply to opening the chooser.
            listView.overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
        }

}
