package com.dorrelin.photoediting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.SeekBar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ja.burhanrashid52.photoeditor.shape.ShapeType
import sticker.wastickerapps.animated.R

/**
 * Shape sheet: the kind of shape (brush, line, arrow, oval, rectangle), size and opacity sliders
 * and a colour strip, each change reported to [listener].
 */
class ShapeBSFragment : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {

    var listener: Properties? = null

    interface Properties : PropertiesBSFragment.Properties {
        fun setShapeType(shape_type: ShapeType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_shapes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RadioGroup>(R.id.shapeRadioGroup).setOnCheckedChangeListener { _, checkedId ->
            // Any other id, including -1 when the group is cleared, is the free brush.
            listener?.setShapeType(
                when (checkedId) {
                    R.id.lineRadioButton -> ShapeType.Line
                    R.id.arrowRadioButton -> ShapeType.Arrow()
                    R.id.ovalRadioButton -> ShapeType.Oval
                    R.id.rectRadioButton -> ShapeType.Rectangle
                    else -> ShapeType.Brush
                }
            )
        }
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

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
