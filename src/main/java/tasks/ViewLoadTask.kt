package tasks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import layout.ViewSizeRunnable
import sticker.wastickerapps.animated.R
import sticker.wastickerspps.animated.vistaprincipal.MainActivity

/**
 * The categories tab's wait for the main screen's banner: polls every 100 ms off the UI thread
 * while the fragment stays added, then pads the list by the banner's height on the UI thread.
 */
class ViewLoadTask(private val fragment: Fragment, private val mode: Int, private val view: View) : Runnable {

    override fun run() {
        val activity = fragment.activity as? MainActivity ?: return
        val banner = MainActivity.binding.adViewContainer
        while (banner.height == 0) {
            if (!fragment.isAdded) return
            try {
                Thread.sleep(100L)
            } catch (e: InterruptedException) {
                return
            }
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        activity.runOnUiThread(ViewSizeRunnable(banner, recyclerView, 1))
    }
}
