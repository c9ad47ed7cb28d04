/*
 * Lists the five actions that a tool row can report.
 */
package app.editor.tools

enum class ToolType {
  SELECT_SHAPE,
  ROTATE_LEFT,
  ROTATE_RIGHT,
  FLIP_HORIZONTALLY,
  FLIP_VERTICALLY
}
