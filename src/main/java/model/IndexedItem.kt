package model

/** A featured category and its place in the strip; -1 appends. */
data class IndexedItem(val item: Category?, val index: Int = -1)
