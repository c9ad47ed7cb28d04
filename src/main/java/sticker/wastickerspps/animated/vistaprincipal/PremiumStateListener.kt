package sticker.wastickerspps.animated.vistaprincipal

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView

/**
 * This requires MainActivity.binding to be assigned. A true state hides binding.adViewContainer and shows the
 * grey animation. A false state does the reverse.
 */
internal class PremiumStateListener(private val view: LottieAnimationView) : (Boolean) -> Unit {
    override operator fun invoke(premiumState: Boolean) {
        if (premiumState) {
            MainActivity.binding.adViewContainer.isGone = true
            view.setAnimation("premium_gris.json")
        } else {
            view.setAnimation("premium.json")
            MainActivity.binding.adViewContainer.isVisible = true
        }
    }
}
