package sticker.wastickerspps.animated.vistaprincipal

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import app.share.RatePrompt
import app.share.StickerState
import app.stickers.ui2.PackInstallRunnable

import globals.private_variable

import model.StickerPack

import sticker.wastickerapps.animated.R
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView

class PackClickListener(private val activity: Activity, private val mainActivity: MainActivity) : (StickerPack) -> Unit {
    override operator fun invoke(pack: StickerPack) {
        // PackInstallRunnable runs on every click, whether or not the pack then opens.
        Thread(PackInstallRunnable(pack, 0)).start()

        // The pack list opens for premium users or while the daily quota (RatePrompt) does not prompt. Otherwise the
        // flag is set before the request, so the singleDialog observer shows the dialog once.
        if (StickerState.isLoading || !RatePrompt.checkDailyConversions(activity)) {
            val intent = Intent(activity, ListStickersView::class.java)
            intent.putExtra("idPack", pack.id)
            intent.putExtra("titulo", pack.title)
            intent.putExtra("nombre", pack.name)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
            mainActivity.dialog?.dismiss()
        } else {
            mainActivity.showPremiumDialog = true
            private_variable.mViewModel.requestSingleDialog()
        }
    }

    /**
     * The name typed in the add-pack dialog: the Telegram set is fetched off the main thread, then
     * the pack opens as a click would, or a message says it was not found.
     */
    fun onStickerPackSelected(text: String, publisher: String) {
        Thread {
            val pack = StickerPack(text)
            activity.runOnUiThread {
                if (pack.fetched) invoke(pack)
                else Toast.makeText(activity, activity.getString(R.string.pack_no_encontrado, text), Toast.LENGTH_SHORT).show()
            }
        }.start()
    }
}
