/*
 * Shows the editor's tools as a RecyclerView strip and reports taps through OnItemSelected. Labels
 * and icons are resolved into a fixed list when the adapter is built. Each row's position indexes
 * that list, both for binding and for clicks.
 */
package tools

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sticker.wastickerapps.animated.R

/**
 * The editor's tool strip: one row (icon and label) per ToolType; a tap reports the tool.
 */
class ToolsAdapter(context: Context, private val listener: OnItemSelected) :
    RecyclerView.Adapter<ToolsAdapter.ViewHolder>() {

    private class Tool(val name: String, val icon: Int, val type: ToolType)

    /**
     * Listed in ToolType's declaration order, so row n carries the nth tool. The labels are read
     * from resources once, here.
     */
    private val tools = listOf(
        Tool(context.getString(R.string.label_shape), R.drawable.ic_editor_shape, ToolType.SHAPE),
        Tool(context.getString(R.string.label_text), R.drawable.ic_editor_text, ToolType.TEXT),
        Tool(context.getString(R.string.label_eraser), R.drawable.ic_editor_eraser, ToolType.ERASER),
        Tool(context.getString(R.string.label_filter), R.drawable.ic_editor_filter, ToolType.FILTER),
        Tool(context.getString(R.string.label_emoji), R.drawable.ic_editor_emoji, ToolType.EMOJI),
        Tool(context.getString(R.string.label_sticker), R.drawable.ic_editor_sticker, ToolType.STICKER),
    )

    interface OnItemSelected {
        fun onToolSelected(toolType: ToolType)
    }

    /**
     * Inflated with attachToRoot false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_editing_tools, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtTool.text = tools[position].name
        holder.imgToolIcon.setImageResource(tools[position].icon)
    }

    /**
     * Always six rows, since the list is read-only and built once.
     */
    override fun getItemCount(): Int = tools.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTool: TextView = itemView.findViewById(R.id.txtTool)
        val imgToolIcon: ImageView = itemView.findViewById(R.id.imgToolIcon)

        init {
            // The listener is set once per holder and reads adapterPosition at tap time, so a
            // recycled row reports the tool it currently shows.
            itemView.setOnClickListener { listener.onToolSelected(tools[adapterPosition].type) }
        }
    }
}
