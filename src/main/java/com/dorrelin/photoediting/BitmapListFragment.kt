/*
 * Bottom sheet that shows a bitmap list, fixed at construction, in a three-column grid. The grid
 * is built in `onViewCreated` by an anonymous adapter over that list. Each created holder gets its
 * click handler once, and the handler reads the holder's current position, so a recycled cell
 * hands back the bitmap it now shows.
 */
package com.dorrelin.photoediting

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sticker.wastickerapps.animated.R

/**
 * The images of one sticker category in a grid; a tap hands the image to [listener] and closes.
 */
class BitmapListFragment(private val bitmaps: List<Bitmap> = emptyList()) : BottomSheetDialogFragment() {

    /**
     * Set by the caller before any tap; while it is null, a tap only closes the sheet.
     */
    var listener: Listener? = null

    interface Listener {
        fun loadBitmap(resultBitmap: Bitmap)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rvSheetItems)
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = LayoutInflater.from(parent.context).inflate(R.layout.row_bitmap, parent, false)
                return object : RecyclerView.ViewHolder(row) {}.apply {
                    row.setOnClickListener {
                        // `layoutPosition` is read at click time rather than captured at creation,
                        // because the holder is rebound to other positions as the grid scrolls.
                        listener?.loadBitmap(bitmaps[layoutPosition])
                        dismiss()
                    }
                }
            }

            // The root of `row_bitmap` must be an `ImageView` for this cast to hold.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as ImageView).setImageBitmap(bitmaps[position])
            }

            override fun getItemCount(): Int = bitmaps.size
        }
    }
}
