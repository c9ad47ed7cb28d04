/*
 * Builds three dialog layouts, one per constructor, each on a transparent, title-less window. The
 * first is a message with an optional title, button and still or Lottie image. The second is a
 * name entry that hands the typed text to a PackClickListener. The third is a sticker preview
 * whose image a PreviewDownloadTask thread fills. ToastDialog shows HTML text in a separate plain
 * Dialog.
 */
package app.share

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

import java.io.File

import sticker.wastickerapps.animated.R
import sticker.wastickerspps.animated.vistaprincipal.PackClickListener

class StickerDialog : Dialog {
    lateinit var stickerView: SimpleDraweeView
    /**
     * Assigned only by the pack-name constructor; reading it after another constructor throws
     * UninitializedPropertyAccessException.
     */
    lateinit var textInput: EditText
    /** The preview of the sticker constructor; filled by its download thread. */
    lateinit var imageView: ImageView

    /**
     * Message dialog; a null context throws at super. isAnimation decides how imagePath is read:
     * false loads it as a file through Fresco and blocks back and outside-touch dismissal, true
     * passes it to Lottie as an animation asset name.
     */
    constructor(context: Context?, speach: String?, boton: String?, imagePath: String?, listener: View.OnClickListener?, isAnimation: Boolean) : super(context!!) {
        val window = window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialo_gounico)
        if (!isAnimation) {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        if (speach != null) {
            (findViewById<View>(R.id.titulo) as TextView).text = Html.fromHtml(speach)
        } else findViewById<View>(R.id.titulo).visibility = View.GONE
        findViewById<View>(R.id.texto).visibility = View.GONE
        // The button shows only when both a label and a listener are given.
        if (boton != null && listener != null) {
            val botonView = findViewById<View>(R.id.boton) as TextView
            botonView.text = boton
            botonView.setOnClickListener(listener)
        } else {
            findViewById<View>(R.id.boton).visibility = View.GONE
        }
        if (!isAnimation) {
            if (imagePath != null) {
                findViewById<View>(R.id.imagen).visibility = View.VISIBLE
                val stickerImage: SimpleDraweeView = findViewById(R.id.sticker)
                stickerImage.visibility = View.VISIBLE
                val uri = Uri.fromFile(File(imagePath))
                val controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build()
                stickerImage.controller = controller
            }
        } else {
            if (imagePath != null) {
                findViewById<View>(R.id.imagen).visibility = View.VISIBLE
                val lottieAnimationView: LottieAnimationView = findViewById(R.id.animacion)
                lottieAnimationView.visibility = View.VISIBLE
                lottieAnimationView.setAnimation(imagePath)
                lottieAnimationView.repeatCount = LottieDrawable.INFINITE
                lottieAnimationView.playAnimation()
            }
        }
    }

    constructor(activity: Activity, listener: PackClickListener?) : super(activity) {
        val window = window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialo_anadir_pack)
        val topostear: Button = findViewById(R.id.topost)
        // The lambda reads textInput only when tapped, by which time the assignment below has run.
        topostear.setOnClickListener { listener?.onStickerPackSelected(textInput.text.toString(), activity.getString(R.string.app_name)) }
        textInput = findViewById(R.id.texto)
    }

    /**
     * Sticker preview; aux_url goes to PreviewDownloadTask on a new thread, which receives this
     * dialog.
     */
    constructor(activity: Activity, aux_url: String?) : super(activity) {
        val thread = Thread(PreviewDownloadTask(aux_url, this, activity, 1))
        thread.start()
        val window = window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialo_sticker)
        imageView = findViewById(R.id.sticker)

        // any touch release or drag on the background closes the dialog
        findViewById<View>(R.id.fondo).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> dismiss()
                }
                // Returning true also consumes ACTION_DOWN, which keeps the later MOVE and UP
                // events coming to this listener.
                return true
            }
        })
        
    }

    /**
     * Shows HTML text with clickable links in a plain Dialog using the toast layout; it is a
     * Dialog, not a Toast.
     */
    object ToastDialog {
        fun showHtmlMessage(context: Activity, html: String?) {
            val dialog = Dialog(context)

            val window = dialog.window
            window!!.setBackgroundDrawableResource(android.R.color.transparent)

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.toast)

            with(dialog.findViewById<View>(R.id.textView) as TextView) {
                // Inside with, findViewById runs on the TextView itself, which matches its own id,
                // so both lines set that same view.
                findViewById<TextView>(R.id.textView).text = Html.fromHtml(html)
                findViewById<TextView>(R.id.textView).movementMethod = LinkMovementMethod.getInstance()
            }

            // Showing on a finishing activity would fail with a bad window token, so the dialog is
            // then dropped.
            if (!context.isFinishing) {
                dialog.show()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
