/*
 * Shows every StickerCategory constant as a labelled RecyclerView row. Labels are built once with
 * the adapter; binding only copies the label at the row's position into the holder's text view,
 * and each holder gets its click listener once, when it is created.
 */
package app.sticker

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editor.listeners.StickerCategory
import sticker.wastickerapps.animated.R

/**
 * The editor's filter strip: one named row per StickerCategory; a tap goes to [listener] through
 * ReportClickListener type 0.
 */
class CategoryAdapter(@JvmField val listener: StickerCategoryListener) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Each label is the constant name lowercased with underscores turned to spaces, so AUTO_FIX
     * shows "auto fix". Entries keep declaration order, so position 1 is AUTO_FIX.
     */
    @JvmField
    val pairs: List<Pair<String, StickerCategory>> =
        StickerCategory.values().map { Pair(it.name.lowercase().replace('_', ' '), it) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_filter_view, parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.txtFilterName.text = pairs[position].first
    }

    override fun getItemCount(): Int = pairs.size

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtFilterName: TextView = view.findViewById(R.id.txtFilterName)

        init {
            view.setOnClickListener(ReportClickListener(this@CategoryAdapter, this, 0))
        }
    }
}
