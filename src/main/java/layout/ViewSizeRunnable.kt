package layout

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import ivan.fernandez.publicidad.InterstitialAdManager

/**
 * Runs on the UI thread once the banner container has a height: with ads on, the list gets that
 * height plus 12 px of bottom padding, so its last rows can scroll clear of the banner.
 */
class ViewSizeRunnable(private val view: FrameLayout, private val recyclerView: RecyclerView, private val mode: Int) : Runnable {

    override fun run() {
        if (InterstitialAdManager.adsEnabled) {
            recyclerView.setPadding(0, 0, 0, view.height + 12)
            recyclerView.clipToPadding = false
        }
    }
}
