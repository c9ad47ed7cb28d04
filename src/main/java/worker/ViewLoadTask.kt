package worker

import category.StickerPackAdapter
import model.ModelPack
import model.StickerPack
import org.json.JSONArray
import sticker.wastickerspps.animated.vistalistastickers.AdapterRefreshCallback
import sticker.wastickerspps.animated.vistalistastickers.ListaPacksVistaActivity

/**
 * Loads the packs of the activity's category on a worker thread. A loading row is shown for each
 * pack, with an ad row after the third pack and the info page row last; each pack then replaces
 * its loading row once its Telegram set is fetched. The first num_stickers_premium packs of the
 * category are the subscription packs.
 */
class ViewLoadTask(private val activity: ListaPacksVistaActivity, private val mode: Int, private val adapter: StickerPackAdapter) : Runnable {

    override fun run() {
        val category = activity.category
        val packs = try {
            JSONArray(category.packs)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val rows = ArrayList<StickerPackAdapter.Element>()
        val packRows = IntArray(packs.length())
        for (i in 0 until packs.length()) {
            packRows[i] = rows.size
            rows.add(StickerPackAdapter.Element(rows.size, StickerPackAdapter.Carga, i, null))
            if (i == 2 || (i == packs.length() - 1 && i < 2)) {
                rows.add(StickerPackAdapter.Element(rows.size, StickerPackAdapter.AnuncioViewHolder, -1, null))
            }
        }
        rows.add(StickerPackAdapter.Element(rows.size, StickerPackAdapter.VistaWeb, -1, null))
        activity.runOnUiThread {
            adapter.elements.addAll(rows)
            adapter.notifyDataSetChanged()
        }
        val callback = AdapterRefreshCallback(activity, adapter)
        for (i in 0 until packs.length()) {
            try {
                val pack = StickerPack(packs.getJSONObject(i))
                // A set Telegram does not know keeps its loading row.
                if (!pack.fetched) continue
                pack.isValid = i < category.numPremiumStickers
                callback(ModelPack(pack, packRows[i]))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
