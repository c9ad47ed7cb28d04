package tools

/**
 * The editor's tools, in the order of the tool strip.
 */
enum class ToolType {
    SHAPE,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER
}
