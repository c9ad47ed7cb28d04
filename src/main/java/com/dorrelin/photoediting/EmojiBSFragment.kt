/*
 * Bottom sheet that shows the string array `R.array.editor_emojis` in a five-column grid. The
 * array is read once in `onViewCreated` and shared by the anonymous adapter's bind and click code.
 * Each holder's click listener is set once at creation; it reports the tapped entry and then
 * dismisses the sheet.
 */
package com.dorrelin.photoediting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sticker.wastickerapps.animated.R

/**
 * Emoji sheet: a grid of R.array.editor_emojis; a tap hands the emoji to [listener] and closes.
 */
class EmojiBSFragment : BottomSheetDialogFragment() {

    /**
     * Assigned by the opener; if it is still null, a tap only dismisses the sheet.
     */
    var listener: EmojiListener? = null

    interface EmojiListener {
        fun addText(text: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emojis = resources.getStringArray(R.array.editor_emojis)
        val list = view.findViewById<RecyclerView>(R.id.rvSheetItems)
        list.layoutManager = GridLayoutManager(context, 5)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = LayoutInflater.from(parent.context).inflate(R.layout.row_emoji, parent, false)
                return object : RecyclerView.ViewHolder(row) {}.apply {
                    row.setOnClickListener {
                        // `adapterPosition` is looked up on each click rather than captured,
                        // because the holder is reused for other emojis as the grid scrolls.
                        listener?.addText(emojis[adapterPosition])
                        dismiss()
                    }
                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = emojis[position]
            }

            override fun getItemCount(): Int = emojis.size
        }
    }
}
