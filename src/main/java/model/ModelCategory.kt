package model

/**
 * Pairs a category with a list position, defaulting to null and -1.
 */
data class ModelCategory(val category: Category? = null, val position: Int = -1)
