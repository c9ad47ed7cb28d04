package category

import android.content.Intent
import android.view.View
import ad.AdsHolder
import app.share.StickerState
import model.StickerPack
import sticker.wastickerapps.animated.R
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView
import sticker.wastickerspps.animated.vistalistastickers.ListaPacksVistaActivity

/**
 * A free pack, or any pack for a premium user, opens its stickers. A premium pack asks anyone
 * else for premium: the flag is set before the request, so the dialog observer shows it once.
 */
class PackClickListener(private val holder: StickerPackAdapter.PackViewHolder, private val adapter: StickerPackAdapter, private val pack: StickerPack) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = adapter.activity
        if (!pack.isValid || StickerState.isLoading) {
            val intent = Intent(activity, ListStickersView::class.java)
            intent.putExtra("idPack", pack.packId)
            intent.putExtra("titulo", pack.title)
            intent.putExtra("nombre", pack.name)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
        } else {
            (activity as ListaPacksVistaActivity).pendingDialog = true
            AdsHolder.stateManager?.requestInfoDialog()
        }
    }
}
