package sticker.wastickerspps.animated.vistaprincipal

import android.app.Activity
import android.content.Intent

import globals.private_variable

import main.PackTask

import model.StickerPack

import sticker.wastickerapps.animated.R
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView

import utils.AppState
import utils.PremiumGate

internal class PackClickListener(private val activity: Activity, private val mainActivity: MainActivity) : (StickerPack) -> Unit {
    override operator fun invoke(pack: StickerPack) {
        // PackTask runs on every click, whether or not the pack then opens.
        Thread(PackTask(pack, 0)).start()

        // The pack list opens for premium users or when PremiumGate does not prompt. Otherwise the
        // flag is set before the request, so the singleDialog observer shows the dialog once.
        if (AppState.isPremium || !PremiumGate.shouldPrompt(activity)) {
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
}
