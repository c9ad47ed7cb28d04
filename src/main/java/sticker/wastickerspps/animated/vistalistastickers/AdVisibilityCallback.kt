/*
 * Turns a hidden flag into the container's visibility: true sets GONE so the layout takes no
 * space, and false sets VISIBLE.
 */
package sticker.wastickerspps.animated.vistalistastickers

import android.view.View
import android.widget.FrameLayout

class AdVisibilityCallback(private val layout: FrameLayout) : (Boolean) -> Unit {
    override fun invoke(hidden: Boolean) {
        if (hidden) {
            layout.visibility = View.GONE
        } else {
            layout.visibility = View.VISIBLE
        }
    }
}
