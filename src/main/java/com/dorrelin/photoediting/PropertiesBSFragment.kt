/*
 * Brush settings sheet that acts as the seek bar listener for both sliders and tells them apart by
 * view id. It forwards every progress change, whether made by the user or not, to the optional
 * listener, and the colour strip forwards picks the same way. Subclasses swap the layout through
 * the overridable `layout` property.
 */
package com.dorrelin.photoediting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sticker.wastickerapps.animated.R

/**
 * Brush sheet: size and opacity sliders and a colour strip, each change reported to [listener].
 */
open class PropertiesBSFragment : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {

    var listener: Properties? = null

    interface Properties {
        fun setStrokeWidth(width: Int)
        fun setStrokeColor(color: Int)
        fun setOpacity(opacity: Int)
    }

    /**
     * Read in `onCreateView`, so any subclass layout must still contain `sbSize`, `sbOpacity` and
     * `rvColors`, which `onViewCreated` looks up.
     */
    protected open val layout = R.layout.sheet_properties

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SeekBar>(R.id.sbSize).setOnSeekBarChangeListener(this)
        view.findViewById<SeekBar>(R.id.sbOpacity).setOnSeekBarChangeListener(this)
        ColorPickerAdapter.attach(view.findViewById(R.id.rvColors)) { listener?.setStrokeColor(it) }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (seekBar.id) {
            R.id.sbSize -> listener?.setStrokeWidth(progress)
            R.id.sbOpacity -> listener?.setOpacity(progress)
        }
    }

    /**
     * Only the progress value is used, so touch start and stop need no handling.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
