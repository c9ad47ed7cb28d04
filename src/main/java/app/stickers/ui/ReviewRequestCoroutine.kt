package app.stickers.ui

import app.share.StickerLoader
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.review.ReviewManagerFactory
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView

// Asks for a review when the loaded list size is a non-zero multiple of five, otherwise opens the share link
suspend fun reviewRequest(
    view: ListStickersView,
    addToTelegramButton: LottieAnimationView,
    telegramUrl: String
) {
    // A null result is handled like an empty list.
    val stickers = StickerLoader(view)()
    val size: Int? = stickers?.size
    // Sizes 5 and 10 ask for a review, while 0, 3 and 7 open the share link.
    if ((size == null || size == 0) || (size % 5 != 0)
    ) {
        ListStickersView.openTelegram(addToTelegramButton, telegramUrl, view)
        return
    }
    var manager = ReviewManagerFactory.create(view)
    val flow = manager.requestReviewFlow()
    // ReviewCompleteListener handles completion, and this function returns before the flow
    // finishes.
    flow.addOnCompleteListener(ReviewCompleteListener(manager, view, addToTelegramButton, telegramUrl))
}
