/*
 * Holds one tool's label, icon resource id and ToolType.
 */
package app.editor.tools

data class ToolModel(
  val mToolName: String,
  val mToolIcon: Int,
  val mToolTypeCropper: ToolType
)
