package app.stickers.ui2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.messages.MessageCenter
import app.stickers.dao.AppExecutors
import ivan.fernandez.tools.basededatos.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sticker.wastickerapps.animated.R

/**
 * The WhatsApp tab's list of local packs, newest first. counts holds the pack ids in ascending
 * order, so position p shows counts[counts.size - p - 1]. Each row opens to a grid of its stickers.
 */
@SuppressLint("NotifyDataSetChanged")
class PackListAdapter(val activity: FragmentActivity) :
    RecyclerView.Adapter<PackListAdapter.PackViewHolder>(), MessageCenter.MessageListener {

    var counts: List<Int> = emptyList()

    init {
        load()
    }

    /**
     * The ids are read off the main thread; the list is swapped and redrawn on the UI thread.
     */
    private fun load() {
        CoroutineScope(Dispatchers.IO).launch {
            val db = AppDatabase.DatabaseFactory.getInstance(activity, AppExecutors())
            val ids = db?.stickerDao()?.getDistinctPackIds()?.sorted() ?: emptyList()
            activity.runOnUiThread {
                counts = ids
                notifyDataSetChanged()
            }
        }
    }

    /**
     * A sticker was saved or the packs changed elsewhere: reload the packs.
     */
    override fun onFinish() = load()

    override fun getItemCount(): Int = counts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.pack_whassap, parent, false)
        return PackViewHolder(PackBinding(row, PackHeaderBinding.bind(row), PackContentBinding.bind(row)))
    }

    override fun onBindViewHolder(holder: PackViewHolder, position: Int) {
        val pack = counts[counts.size - position - 1]
        val header = holder.binding.header
        val content = holder.binding.content
        header.title.text = activity.getString(R.string.app_name) + " " + pack
        header.counter.text = ""
        header.addButton.visibility = View.VISIBLE
        // Open with the arrow turned; packCountJob closes a full pack.
        content.panel.visibility = View.VISIBLE
        header.arrow.rotation = 180f
        header.root.setOnClickListener(ToggleClickListener(holder, 0))
        header.addButton.setOnClickListener(PackClickListener(holder, this, position))
        content.grid.layoutManager = GridLayoutManager(activity, 2)
        content.grid.adapter = StickerListAdapter(activity.layoutInflater, activity, pack)
        CoroutineScope(Dispatchers.IO).launch { packCountJob(this@PackListAdapter, position, holder) }
    }

    /**
     * The views of one pack row: header (title, counter, arrow, add button) and content (grid).
     */
    class PackBinding(@JvmField val root: View, @JvmField val header: PackHeaderBinding, @JvmField val content: PackContentBinding)

    class PackViewHolder(@JvmField val binding: PackBinding) : RecyclerView.ViewHolder(binding.root)
}
