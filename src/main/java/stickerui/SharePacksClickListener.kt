package stickerui

import android.content.Intent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import sticker.wastickerapps.animated.R
import sticker.wastickerspps.animated.vistalistastickers.ListaPacksVistaActivity

/**
 * The share button of a category's pack list: a plain-text share of the app's store link, with a
 * chooser every time.
 */
class SharePacksClickListener(private val animationView: LottieAnimationView, private val activity: ListaPacksVistaActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        animationView.playAnimation()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_subject))
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=sticker.wastickerspps.animated")
        activity.startActivity(Intent.createChooser(shareIntent, activity.resources.getString(R.string.choser_text)))
        activity.overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out)
    }
}
