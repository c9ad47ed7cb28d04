/*
 * Click handler that plays the share animation, opens a system chooser for a plain-text share with
 * a subject string and the app's store page, then sets a zoom transition.
 */
package app.stickers.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.vistaprincipal.MainActivity;

public class ShareAppClickListener implements View.OnClickListener {
    public final Activity context;
    public ShareAppClickListener(Activity context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The binding is read statically, so MainActivity must have set it before this click.
        MainActivity.binding.compartir.playAnimation();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_subject));
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=sticker.wastickerspps.animated");
        context.startActivity(Intent.createChooser(shareIntent,context.getResources().getString(R.string.choser_text)));
        // This follows startActivity because it applies to the activity start just requested.
        context.overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
    }
}
