/*
 * Routes the splash screen once, using the intent that launched it, when the subscription state
 * first arrives. Intents with no action, or with an action other than SEND or VIEW, go to initAds.
 * An untyped VIEW hands its data Uri to a background ParamRunnable. Shared or viewed images open
 * MainActivity and finish the splash.
 */
package sticker.wastickerspps.animated.vistaprincipal

import android.content.Intent
import android.net.Uri
import android.os.Build
import app.messages.MessageLog
import app.database.ParamRunnable
import sticker.wastickerapps.animated.R

class IntentHandler(private val splash: Splash) : (Boolean) -> Unit {
    // LiveData replays the last value to a new splash and billing posts again: route only once.
    private var routed = false

    override fun invoke(subscribed: Boolean) {
        if (routed) return
        routed = true
        val intent = splash.getIntent()
        val action = intent.action
        if (action != null) {
            // This branch takes any action other than SEND or VIEW, such as a launcher start, and
            // also any SEND or VIEW whose type is null. Only typed SEND or VIEW intents reach the
            // image path below.
            if (!(action == Intent.ACTION_SEND || action == Intent.ACTION_VIEW)
                || splash.getIntent().getType() == null
            ) {
                if (action == Intent.ACTION_VIEW) {
                    val data = intent.data
                    // A VIEW intent with null data starts nothing here and does not call initAds.
                    data?.let {
                        Thread(
                            ParamRunnable(
                                it,
                                4,
                                splash
                            )
                        ).start()
                    }
                } else {
                    splash.initAds(true)
                }
            } else {
                val mimeType = splash.getIntent().getType()
                if (mimeType != null && mimeType.startsWith("image/")) {

                    val imageUri: Uri? = if (Intent.ACTION_SEND == splash.getIntent().getAction()) {
                        // From API 33 the class-typed getParcelableExtra is used; earlier releases
                        // only have the untyped form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(
                                Intent.EXTRA_STREAM,
                                Uri::class.java
                            )
                        } else {
                            intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                        }
                    } else {
                        intent.data
                    }
                    MessageLog.message("" + imageUri)
                    val mainIntent = Intent(splash, MainActivity::class.java)
                    // Calling toString on a null Uri gives the text "null", so that is what
                    // MainActivity receives when no Uri was found.
                    mainIntent.putExtra("imageUri", imageUri.toString())
                    splash.startActivity(mainIntent)
                    splash.overridePendingTransition(
                        R.anim.zoom_forward_in,
                        R.anim.zoom_forward_out
                    )
                    splash.finish()
                }
            }
        } else {
            splash.initAds(true)
        }
    }
}
