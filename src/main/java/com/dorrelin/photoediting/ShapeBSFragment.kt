package com.dorrelin.photoediting

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import ja.burhanrashid52.photoeditor.shape.ShapeType
import sticker.wastickerapps.animated.R

/**
 * Shape sheet: the brush sheet plus the kind of shape (brush, line, arrow, oval, rectangle),
 * reported to a [listener] that is also a [Properties].
 */
class ShapeBSFragment : PropertiesBSFragment() {

    interface Properties : PropertiesBSFragment.Properties {
        fun setShapeType(shape_type: ShapeType)
    }

    override val layout = R.layout.sheet_shapes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RadioGroup>(R.id.shapeRadioGroup).setOnCheckedChangeListener { _, checkedId ->
            // Any other id, including -1 when the group is cleared, is the free brush.
            (listener as? Properties)?.setShapeType(
                when (checkedId) {
                    R.id.lineRadioButton -> ShapeType.Line
                    R.id.arrowRadioButton -> ShapeType.Arrow()
                    R.id.ovalRadioButton -> ShapeType.Oval
                    R.id.rectRadioButton -> ShapeType.Rectangle
                    else -> ShapeType.Brush
                }
            )
        }
    }
}
