package layout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ivan.fernandez.publicidad.InterstitialAdManager

/**
 * Runs on the UI thread once the banner container has a height: with ads on, the list gets that
 * height plus 12 px of bottom padding, so its last rows can scroll clear of the banner.
 */
class ViewSizeRunnable(private val view: View, private val recyclerView: RecyclerView, private val mode: Int) : Runnable {

    override fun run() {
        if (InterstitialAdManager.adsEnabled) {
            recyclerView.setPadding(0, 0, 0, view.height + 12)
            recyclerView.clipToPadding = false
        }
    }
}
