package com.dorrelin.photoediting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sticker.wastickerapps.animated.R

/**
 * The colour strip of the editor's sheets and text dialog: one swatch per colour of
 * R.array.editor_colors; a tap hands the colour to onColorPicked.
 */
class ColorPickerAdapter(private val colors: IntArray, private val onColorPicked: (Int) -> Unit) :
    RecyclerView.Adapter<ColorPickerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_color_picker, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.setBackgroundColor(colors[position])
    }

    override fun getItemCount(): Int = colors.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener { onColorPicked(colors[adapterPosition]) }
        }
    }

    companion object {
        /** Sets a horizontal colour strip on [recyclerView]. */
        fun attach(recyclerView: RecyclerView, onColorPicked: (Int) -> Unit) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = ColorPickerAdapter(recyclerView.resources.getIntArray(R.array.editor_colors), onColorPicked)
        }
    }
}
