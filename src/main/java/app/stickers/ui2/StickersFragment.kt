/*
 * Hosts the list of sticker packs under two floating buttons that hide while scrolling down and
 * reappear while scrolling up. onCreateView inflates the layout, checks that the four required
 * views exist and builds the binding from them, or else throws naming the first missing id.
 * onViewCreated then sets a one-column grid, the scroll listener, a PackListAdapter registered in
 * StickerState.listeners, and a click listener on each button. onDestroyView unregisters that
 * adapter and drops the binding, so the binding is usable only between these calls.
 */
package app.stickers.ui2

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.EditorFabClickListener
import app.share.StickerState
import com.google.android.gms.internal.ads.b70
import com.google.android.material.floatingactionbutton.FloatingActionButton
import sticker.wastickerapps.animated.R

class StickersFragment : Fragment() {

    companion object { const val DEFAULT_VALUE = 0 }

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on this with its
     * !! accesses.
     */
    private var binding: b70? = null
    @JvmField
    var controller: Dialog? = null
    /**
     * Kept so onDestroyView can remove this same instance from the shared StickerState.listeners,
     * which would otherwise keep holding an adapter from a destroyed view.
     */
    private var packs: PackListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.stickers_whassap, container, false)

        val botones = root.findViewById<View>(R.id.botones)
        val fab = root.findViewById<View>(R.id.fab)
        val fabEditor = root.findViewById<View>(R.id.fab_editor)
        val recycler = root.findViewById<View>(R.id.recycler_view)

        if (botones != null && fab != null && fabEditor != null && recycler != null) {
            // The root is passed twice, once cast to RelativeLayout; if the layout's root is not a
            // RelativeLayout, the cast throws ClassCastException.
            binding = b70(
                root as RelativeLayout,
                botones as LinearLayout,
                fab as FloatingActionButton,
                fabEditor as FloatingActionButton,
                root,
                recycler as RecyclerView
            )
            return root
        }

        // The when checks in the order botones, fab, fab_editor, recycler_view, so if both fab and
        // recycler_view are missing, the message names only fab.
        throw NullPointerException(
            "Missing required view with ID: " +
            root.resources.getResourceName(
                when { botones == null -> R.id.botones; fab == null -> R.id.fab
                       fabEditor == null -> R.id.fab_editor; else -> R.id.recycler_view }
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        packs?.let { StickerState.listeners.remove(it) }
        binding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With a span count of 1, each pack takes a full row.
        val layoutManager = GridLayoutManager(requireContext(), 1)
        val recycler = binding!!.h as RecyclerView
        recycler.layoutManager = layoutManager
        // Scrolling down hides the buttons and scrolling up shows them again; a dy of zero leaves
        // them as they are.
        recycler.addOnScrollListener(FabScrollListener(binding!!))
        packs = PackListAdapter(requireActivity())
        // The pack list reloads when a like or the editor reports a change.
        StickerState.listeners.add(packs!!)
        recycler.adapter = packs
        (binding!!.f as FloatingActionButton).setOnClickListener(EditImageClickListener(this))
        (binding!!.e as FloatingActionButton).setOnClickListener(EditorFabClickListener(this, 1))
    }
}
