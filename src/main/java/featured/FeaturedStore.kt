package featured

import model.Category

/** The featured strip's categories, kept for the whole process (loaded once). */
object FeaturedStore {
    @JvmField
    val items = ArrayList<Category>()
}
