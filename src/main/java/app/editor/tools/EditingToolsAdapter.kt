/*
 * Shows a fixed row of image-editing tools in a RecyclerView and reports taps to the listener. The
 * tool list is filled once in the constructor. Each bound row takes its label and icon from the
 * ToolModel at its position. A click looks up that same position and passes the entry's ToolType
 * to listener.onToolSelected.
 */
package app.editor.tools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sticker.wastickerapps.animated.R

class EditingToolsAdapter(val listener: OnToolSelectedListener) :
  RecyclerView.Adapter<EditingToolsAdapter.ViewHolder>() {
  /**
   * Adapter positions index straight into this list, so the order of the add calls below is the
   * order shown on screen.
   */
  val tools = ArrayList<ToolModel>()

  init {
    tools.add(
      ToolModel(
        "select_shape",
        R.drawable.crop_image_menu_select_shape_free,
        ToolType.SELECT_SHAPE
      )
    )
    tools.add(
      ToolModel(
        "rotate_left", R.drawable.ic_rotate_left_black_24dp,
        ToolType.ROTATE_LEFT
      )
    )
    tools.add(
      ToolModel(
        "rotate_right", R.drawable.ic_rotate_right_black_24dp,
        ToolType.ROTATE_RIGHT
      )
    )
    tools.add(
      ToolModel(
        "flip_horizontally",
        R.drawable.ic_flip_horizontally,
        ToolType.FLIP_HORIZONTALLY
      )
    )
    tools.add(
      ToolModel("flip_vertically", R.drawable.ic_flip_horizontally, ToolType.FLIP_VERTICALLY)
    )
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.row_editing_tools, parent, false)
    )
  }

  override fun onBindViewHolder(
    holder: ViewHolder, position: Int
  ) {
    val item = tools[position]
    holder.txtTool.text = item.mToolName
    holder.imgToolIcon.setImageResource(item.mToolIcon)
  }

  override fun getItemCount(): Int {
    return tools.size
  }

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val txtTool: TextView
    val imgToolIcon: ImageView

    init {
      txtTool = itemView.findViewById(R.id.txtTool)
      imgToolIcon = itemView.findViewById(R.id.imgToolIcon)
      itemView.setOnClickListener {
        // The position is read when the click happens, not captured at bind time, so the lookup
        // follows wherever the row currently sits.
        val position = adapterPosition
        listener.onToolSelected(tools[position].mToolTypeCropper)
      }
    }
  }

  interface OnToolSelectedListener {
    fun onToolSelected(toolType: ToolType?)
  }
}
