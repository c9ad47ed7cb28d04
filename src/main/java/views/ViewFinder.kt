package views

import android.view.View

/** The view-binding lookup: a view under root by id, or null when the layout lacks it. */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = root.findViewById(id)
}
