package app.stickers.ui2

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.b70
import com.google.android.material.floatingactionbutton.FloatingActionButton

// Hides both floating buttons while scrolling down and shows them again while scrolling up.
class FabScrollListener(
    private val binding: b70
) : RecyclerView.OnScrollListener() {

    /**
     * Both buttons follow the same rule.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A positive dy hides and a negative dy shows. A zero dy, as in layout passes, leaves
        // visibility unchanged.
        if (dy > 0) (binding.e as FloatingActionButton).hide()
        else if (dy < 0) (binding.e as FloatingActionButton).show()
        if (dy > 0) (binding.f as FloatingActionButton).hide()
        else if (dy < 0) (binding.f as FloatingActionButton).show()
    }

}
